/*
 * A closed set of reply screen states; the ones that carry data are classes, and the ones without
 * data are singleton objects.
 */
package com.dalnetro.gabchat.ui.reply

import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.data.model.StickerUser

sealed class ReplyState {
  class ShowStickerDialog(val list: List<StickerUser>) : ReplyState()

  class OpenRequestChat(val item: Reply, val current: Int) : ReplyState()

  class OpenBlockAfterReport(val item: Reply) : ReplyState()

  class ErrorMessage(val message: String) : ReplyState()

  /**
   * The message falls back to a fixed text when omitted, but can still be null if null is passed
   * explicitly.
   */
  class Error(val message:String?="Android internal error!") : ReplyState()

  class OpenChat(val chatId: String) : ReplyState()

  class ShowToastSuccess(val message: String) : ReplyState()

  class ShowLoadMore(val isShow: Boolean) : ReplyState()

  object LimitRequestChat : ReplyState()

  object StickerEmpty : ReplyState()

  object Back : ReplyState()
}
