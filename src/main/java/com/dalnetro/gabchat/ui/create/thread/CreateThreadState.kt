/*
 * Defines the one-time outcomes the thread-creation screen reacts to: error snackbar or dialog, a
 * loading snackbar, sticker or prangko pickers with their lists, and closing with the created
 * Thread.
 */
package com.dalnetro.gabchat.ui.create.thread

import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.data.model.Thread

sealed class CreateThreadState {
    class ErrorSnackBar(val message: String = "Internal Android Error!") : CreateThreadState()
    class ShowStickerDialog(val list: List<StickerUser>) : CreateThreadState()
    class ShowPrangkoDialog(val list: List<StickerUser>) : CreateThreadState()
    object ShowLoadingSnackBar : CreateThreadState()
    class Close(val item: Thread) : CreateThreadState()
    object ErrorDialog : CreateThreadState()
}
