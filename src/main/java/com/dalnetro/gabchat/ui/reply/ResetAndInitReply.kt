package com.dalnetro.gabchat.ui.reply

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dalnetro.gabchat.R

/**
 * Resets and inits the reply view model
 * @param selectedPostId the id of the post
 * @param selectedCommentId the id of the comment
 */
fun ReplyActivity.resetAndInitReply(selectedPostId: String, selectedCommentId: String) {
    // Reset before init so state from the previous post doesn't carry over.
    viewModel.reset()
    viewModel.init(selectedPostId, selectedCommentId)
    // Stops the pull-to-refresh spinner after reloading.
    findViewById<SwipeRefreshLayout>(R.id.reply_swipe).isRefreshing = false
}
