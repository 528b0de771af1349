/*
 * Outcomes the thread search screen can be told to act on, each carrying the data it needs.
 */
package com.dalnetro.gabchat.ui.search.thread

import com.dalnetro.gabchat.data.model.Thread

sealed class State {
    class OpenChat(val chatId: String) : State()
    class OpenRequestChat(val item: Thread) : State()
    class OpenBlockAfterReport(val item: Thread) : State()
    class Error(val m: String) : State()
}
