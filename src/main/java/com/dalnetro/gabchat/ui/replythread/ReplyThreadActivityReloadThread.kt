/*
 * Reloads the thread by emptying the list and restarting the view model, then stops the refresh
 * spinner.
 */
package com.dalnetro.gabchat.ui.replythread

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal fun ReplyThreadActivity.reloadThread(
    selectedPostId: String?,
    selectedCommentId: String?,
    swipe: SwipeRefreshLayout,
) {
    adapter.updateList(listOf())
    viewModel.reset()
    // Throws NullPointerException if either id is null.
    viewModel.init(selectedPostId!!, selectedCommentId!!)
    swipe.isRefreshing = false
}
