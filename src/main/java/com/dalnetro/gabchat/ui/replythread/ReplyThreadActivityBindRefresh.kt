/*
 * Suspends while collecting pull-to-refresh gestures, reloading the thread for the given post and
 * comment on each one.
 */
package com.dalnetro.gabchat.ui.replythread

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes

internal suspend fun ReplyThreadActivity.bindRefresh(
    swipe: SwipeRefreshLayout,
    selectedPostId: String?,
    selectedCommentId: String?,
) {
    swipe.refreshes {
        reloadThread(selectedPostId, selectedCommentId, swipe)
    }
}
