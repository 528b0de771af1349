/*
 * Reloads a thread: resets the view model, initialises it with the post id, then turns off the
 * swipe-refresh spinner.
 */
package com.dalnetro.gabchat.ui.commentthread

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R

class ResetAndInitThread(private val activity: CommentThreadActivity, private val selectedPostId: String?) {

    suspend operator fun invoke() {
        activity.viewModel.reset()
        // selectedPostId must be non-null, or the !! throws before the spinner is cleared.
        activity.viewModel.init(selectedPostId!!)
        activity.findViewById<SwipeRefreshLayout>(R.id.thread_swipe).isRefreshing = false
    }

}
