/*
 * Suspend wrapper that blocks the user of the given comment thread item through the activity's
 * view model.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.dalnetro.gabchat.data.model.CommentThread

class BlockUserCoroutine(private val activity: CommentThreadActivity, private val item: CommentThread) {

    suspend operator fun invoke() = activity.viewModel.block(item.user)

}
