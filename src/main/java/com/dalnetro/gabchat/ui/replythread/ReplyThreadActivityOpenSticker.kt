/*
 * Hands the request to open the sticker panel to the view model.
 */
package com.dalnetro.gabchat.ui.replythread

internal suspend fun ReplyThreadActivity.openStickerPanel() {
    viewModel.openSticker()
}
