/*
 * Sealed set of outcomes a timeline tab can emit, some carrying the post or chat they concern.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab

import com.dalnetro.gabchat.data.model.Post

sealed class TimelineTabState {
    class ErrorSnackBar(val message: String = "Internal Android Error!") : TimelineTabState()
    class OpenChat(val chatId: String) : TimelineTabState()

    class OpenRequestChat(val item: Post , val current: Int) : TimelineTabState()
    class OpenBlockAfterReport(val item: Post) : TimelineTabState()
    /**
     * LimitRequestChat and ErrorDialog carry no data, so each is a single shared object.
     */
    object LimitRequestChat : TimelineTabState()
    object ErrorDialog : TimelineTabState()
}
