/*
 * Report dialog callback for a comment: it forwards the chosen option index and the comment to the
 * view model, then dismisses the dialog.
 */
package com.dalnetro.gabchat.ui.replythread

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.data.model.CommentThread

internal class ReportCommentCallback(val activity: ReplyThreadActivity,
         val item: CommentThread): (Int, MaterialDialog) -> Unit {
    override fun invoke(which: Int, dialog: MaterialDialog) {
        activity.viewModel.report(which, item)
        dialog.dismiss()
    }
}
