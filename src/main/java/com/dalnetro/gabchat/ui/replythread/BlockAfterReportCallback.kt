/*
 * Dismisses the follow-up dialog shown after a report, and blocks the reported item's author only
 * when the user picks choice index 1.
 */
package com.dalnetro.gabchat.ui.replythread

import com.afollestad.materialdialogs.MaterialDialog

internal class BlockAfterReportCallback(private val activity: ReplyThreadActivity,
                            private val state: ReplyThreadState) : (Int, MaterialDialog) -> Unit {
    override fun invoke(which: Int, dialog: MaterialDialog) {
        dialog.dismiss()
        if (which == 1) {
            // Requires an OpenBlockAfterReport state, because the cast fails for any other
            // subclass.
            activity.viewModel.block((state as ReplyThreadState.OpenBlockAfterReport).item.author)
        }
    }
}
