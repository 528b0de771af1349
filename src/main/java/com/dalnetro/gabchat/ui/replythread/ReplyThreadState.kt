/*
 * Sealed set of states and one-shot events for the reply thread screen, so a when over it can be
 * exhaustive with no else branch.
 */
package com.dalnetro.gabchat.ui.replythread

import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.data.model.StickerUser

sealed class ReplyThreadState {
    /**
     * Unlike ErrorMessage, the message here may be null.
     */
    class Error(val message: String?) : ReplyThreadState()
    class ErrorMessage(val message: String): ReplyThreadState()
    class ShowStickerDialog(val list: List<StickerUser>) : ReplyThreadState()
    class ShowToastSuccess(val message: String) : ReplyThreadState()
    class ShowLoadMore(val isShow: Boolean) : ReplyThreadState()
    object Back : ReplyThreadState()
    /**
     * BlockAfterReportCallback casts its state to this class and blocks this item's author.
     */
    class OpenBlockAfterReport(val item: ReplyThread): ReplyThreadState()
    class OpenChat(val chatId: String): ReplyThreadState()
    class OpenRequestChat(val item: ReplyThread, val current: Int): ReplyThreadState()
    object StickerEmpty : ReplyThreadState()
    object LimitRequestChat: ReplyThreadState()
}
