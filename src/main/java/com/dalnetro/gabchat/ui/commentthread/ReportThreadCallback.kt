/*
 * Choice callback that passes the selected index to the view model's reportThread, then dismisses
 * the dialog.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.afollestad.materialdialogs.MaterialDialog

class ReportThreadCallback(private val activity: CommentThreadActivity) :
    (Int, MaterialDialog) -> Unit {

    override operator fun invoke(i: Int, mDig: MaterialDialog) {
        activity.viewModel.reportThread(i)
        mDig.dismiss()
    }

}
