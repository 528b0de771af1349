/*
 * Wraps the deletion of one comment-thread item as a suspendable callable that hands the item to
 * the activity's view model.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.dalnetro.gabchat.data.model.CommentThread

class DeleteThreadItemAction(
    private val activity: CommentThreadActivity,
    private val item: CommentThread
) {
    suspend operator fun invoke() {
        activity.viewModel.deleteItem(item)
    }
}
