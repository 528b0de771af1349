/*
 * Events the message screen reacts to: errors, closing, sending text, sticker lists or their
 * absence, and report prompts with or without deletion.
 */
package com.dalnetro.gabchat.ui.message

import com.dalnetro.gabchat.data.model.StickerUser

sealed class MessageState {
    /**
     * The message is non-nullable, so callers cannot pass null.
     */
    class Error(val message: String = "Internal Android Error!") : MessageState()
    object Close : MessageState()
    object ErrorDialog : MessageState()
    class SendText(val payload: String) : MessageState()
    class ShowStickerDialog(val list: List<StickerUser>) : MessageState()
    class ShowAskReportDialog(val userID: String) : MessageState()
    object StickerEmpty : MessageState()
    class ShowAskReportDialogWithoutDelete(val userID: String) : MessageState()
}
