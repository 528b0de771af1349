/*
 * Lists the UI states a comment screen can be told to show, each subclass carrying the data that
 * state needs, such as a message, a sticker list or a chat ID.
 */
package com.dalnetro.gabchat.ui.comment

import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.StickerUser

/**
 * Sealed, so a when over these states can cover every case without an else branch.
 */
sealed class CommentState {
    class ErrorMessage(val message: String): CommentState()
    object StickerEmpty : CommentState()
    class ShowStickerDialog(val list: List<StickerUser>): CommentState()
    class OpenRequestChat(val item: Comment, val current: Int): CommentState()
    class OpenRequestChatPost(val item: Post, val current: Int) : CommentState()
    object LimitRequestChat: CommentState()
    class OpenChat(val chatId: String): CommentState()
    class OpenBlockAfterReport(val item: Comment): CommentState()

    class ShowToastSuccess(val message: String) : CommentState()

    object Back: CommentState()

    class ShowLoadMore(val isShow: Boolean): CommentState()

    /**
     * Falls back to a fixed generic message when none is passed.
     */
    class Error(val message: String = "Internal Android Error!") : CommentState()

    object ErrorDialog : CommentState()
}
