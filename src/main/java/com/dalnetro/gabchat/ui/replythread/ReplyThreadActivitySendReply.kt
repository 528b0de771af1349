/*
 * Sends the typed reply after checking its length, then hides the soft keyboard and sets isSend.
 */
package com.dalnetro.gabchat.ui.replythread

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

internal suspend fun ReplyThreadActivity.sendReply(keyboardEditText: EditText) {
    // A selected sticker can be sent with fewer than two characters, even with empty text.
    if (keyboardEditText.text.toString().length < 2 && viewModel.selectedSticker.value == null) {
        runOnUiThread {
            Toast.makeText(
                applicationContext,
                "Minimum 2 Char. for Reply, please try again.",
                Toast.LENGTH_SHORT
            ).show()
        }
    } else {
        // The text is read before the field is cleared; otherwise an empty message would be sent.
        val msg = keyboardEditText.text.toString()
        keyboardEditText.text.clear()
        viewModel.send(msg)
        currentFocus?.let { view ->
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
        }
        isSend = true
    }
}
