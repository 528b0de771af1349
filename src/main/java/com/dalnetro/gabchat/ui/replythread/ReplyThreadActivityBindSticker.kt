/*
 * Suspends while collecting sticker-button clicks, opening the sticker panel for each one.
 */
package com.dalnetro.gabchat.ui.replythread

import android.widget.ImageButton
import ru.ldralighieri.corbind.view.clicks

internal suspend fun ReplyThreadActivity.bindSticker(
    keyboardSticker: ImageButton
) {
    keyboardSticker.clicks {
        openStickerPanel()
    }
}
