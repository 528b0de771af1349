/*
 * Serves as a dialog's list-selection callback: it passes the chosen option index and the bound
 * item to the view model's `report`, then closes the dialog.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.data.model.CommentThread

class ReportOptionAction(private val activity: CommentThreadActivity, private val item: CommentThread) :
    (Int, MaterialDialog) -> Unit {
    override fun invoke(index: Int, dialog: MaterialDialog) {
        activity.viewModel.report(index, item)
        dialog.dismiss()
    }
}
