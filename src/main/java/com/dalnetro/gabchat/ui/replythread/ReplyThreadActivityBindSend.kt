/*
 * Suspends while collecting send-button clicks, sending the edit text's contents as a reply each
 * time.
 */
package com.dalnetro.gabchat.ui.replythread

import android.widget.EditText
import android.widget.ImageButton
import ru.ldralighieri.corbind.view.clicks

internal suspend fun ReplyThreadActivity.bindSend(
    keyboardSend: ImageButton,
    keyboardEditText: EditText
) {
    keyboardSend.clicks {
        sendReply(keyboardEditText)
    }
}
