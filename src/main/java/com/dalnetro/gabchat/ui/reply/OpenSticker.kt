package com.dalnetro.gabchat.ui.reply

/**
 * Asks the view model to open the stickers
 */
fun ReplyActivity.openSticker() {
    // Forwards to the view model, which holds the sticker selection.
    this.viewModel.openSticker()
}
