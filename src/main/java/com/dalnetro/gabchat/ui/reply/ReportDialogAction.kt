/*
 * Handles an indexed dialog choice: the dialog is always dismissed, and only index 1 asks the view
 * model to block the item's author.
 */
package com.dalnetro.gabchat.ui.reply

import com.afollestad.materialdialogs.MaterialDialog

internal class ReportDialogAction(private val activity: ReplyActivity, private val state: ReplyState) :
        Function2<Int, MaterialDialog, Unit> {
    override fun invoke(index: Int, mDig: MaterialDialog) {
        mDig.dismiss()
        if (index == 1) {
            activity.viewModel.block((state as ReplyState.OpenBlockAfterReport).item.author)
        }
    }
}
