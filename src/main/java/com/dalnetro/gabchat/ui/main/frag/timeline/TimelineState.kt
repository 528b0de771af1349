/*
 * Events a timeline screen sends to its tabs and views, such as updating one item, showing errors,
 * opening chats and blocking an author after a report.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline

import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.Thread

sealed class TimelineState {
    class UpdateItem(val item: Any) : TimelineState()
    /**
     * The default message applies only when the argument is omitted; passing null explicitly keeps
     * the message null.
     */
    class ErrorSnackBar(val message: String? = "Internal Android Error!") : TimelineState()
    class OpenChat(val chatId: String) : TimelineState()
    class OpenRequestChatPost(val item: Post, val current: Int) : TimelineState()
    class OpenRequestChatThread(val item: Thread, val current: Int) : TimelineState()
    class OpenBlockAfterReport(val author: String) : TimelineState()
    object LimitRequestChat : TimelineState()
    object ErrorDialog : TimelineState()
}
