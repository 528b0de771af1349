/*
 * Report dialog callback for a reply: it sends the chosen index and the reply to the view model,
 * then dismisses the dialog.
 */
package com.dalnetro.gabchat.ui.replythread

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.data.model.ReplyThread

internal class ReportReplyCallback(val activity: ReplyThreadActivity,
        val item: ReplyThread): (Int, MaterialDialog) -> Unit {
    override fun invoke(which: Int, dialog: MaterialDialog) {
        activity.viewModel.report(which, item)
        dialog.dismiss()
    }
}
