/*
 * Choice callback for the report dialog: it always dismisses the dialog, and only for choice index
 * 1 blocks the user of the thread item held by the state.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.afollestad.materialdialogs.MaterialDialog

class ReportDialogCallback(
    private val activity: CommentThreadActivity,
    private val state: CommentThreadState
) :
    (Int, MaterialDialog) -> Unit {

    override operator fun invoke(i: Int, mDig: MaterialDialog) {
        mDig.dismiss()
        // Option 1 blocks the reported user
        if(i == 1) {
            // The cast throws if state is not OpenBlockAfterReport, so build this callback only
            // with that state.
            activity.viewModel.block((state as CommentThreadState.OpenBlockAfterReport).item.user)
        }
    }

}
