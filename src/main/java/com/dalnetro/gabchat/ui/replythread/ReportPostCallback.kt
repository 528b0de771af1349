/*
 * Report dialog callback for the post itself: it passes only the chosen index to the view model,
 * then dismisses the dialog.
 */
package com.dalnetro.gabchat.ui.replythread

import com.afollestad.materialdialogs.MaterialDialog

internal class ReportPostCallback(private val activity: ReplyThreadActivity): (Int, MaterialDialog) -> Unit {
    override fun invoke(which: Int, dialog: MaterialDialog) {
        activity.viewModel.reportPost(which)
        dialog.dismiss()
    }
}
