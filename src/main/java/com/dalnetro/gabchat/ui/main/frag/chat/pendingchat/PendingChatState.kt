/*
 * One-time UI events for the pending chat screen.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.pendingchat

sealed class PendingChatState {

    class Error(val message: String = "Android Internal Error") : PendingChatState()
}
