/*
 * Screen states and one-shot commands for the comment-thread screen, as a closed set of cases so
 * that a `when` over them can be exhaustive. Some cases carry the data the screen needs, such as a
 * message, an item, a chat id or a sticker list.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.data.model.StickerUser

sealed class CommentThreadState {
    /**
     * When it is built without an argument, the message falls back to a fixed generic text.
     */
    class Error(val message: String = "Internal Android Error!") : CommentThreadState()
    class ErrorMessage(val message: String) : CommentThreadState()
    class ShowStickerDialog(val list: List<StickerUser>) : CommentThreadState()
    class FreezeKeyboard(val isShow: Boolean) : CommentThreadState()
    class ShowToastSuccess(val message: String) : CommentThreadState()
    class ShowLoadMore(val isShow: Boolean) : CommentThreadState()
    object Back : CommentThreadState()
    class OpenBlockAfterReport(val item: CommentThread) : CommentThreadState()
    class OpenChat(val chatId: String) : CommentThreadState()
    class OpenRequestChat(val item: CommentThread, val current: Int) : CommentThreadState()
    class OpenRequestChatThread(val item: com.dalnetro.gabchat.data.model.Thread, val current: Int) : CommentThreadState()
    object StickerEmpty : CommentThreadState()
    object LimitRequestChat : CommentThreadState()
    object ErrorDialog : CommentThreadState()
}
