/*
 * Outcomes the send-chat-request screen can show: an error, a sticker or prangko picker with its
 * list, an empty-sticker notice, or a success or error dialog.
 */
package com.dalnetro.gabchat.ui.sendrequestchat

import com.dalnetro.gabchat.data.model.StickerUser

sealed class SendRequestChatState {
    class Error(val message: String = "Android Internal Error!") : SendRequestChatState()
    class ShowStickerDialog(val list: List<StickerUser>) : SendRequestChatState()
    class ShowPrangkoDialog(val list: List<StickerUser>) : SendRequestChatState()
    object StickerEmpty : SendRequestChatState()
    object ShowSuccessDialog : SendRequestChatState()
    object ErrorDialog : SendRequestChatState()
}
