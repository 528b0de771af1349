/*
 * Failure state that the receiver view model posts for its fragment.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.receiverchat

sealed class ReceiverChatState {
    class Error(
            val message: String = "Android Internal Error"
    ) : ReceiverChatState()
}
