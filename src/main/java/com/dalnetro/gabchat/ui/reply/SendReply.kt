/*
 * Checks the input, passes its text to the view model, clears the field, hides the keyboard and
 * sets isSend.
 */
package com.dalnetro.gabchat.ui.reply

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import com.dalnetro.gabchat.R

/**
 * Sends a reply
 */
suspend fun ReplyActivity.sendReply() {
    // Text shorter than 2 characters is refused only when no sticker is selected, so a sticker
    // alone can be sent.
    if (findViewById<EditText>(R.id.keyboard_edit_text).text.toString().length < 2) {
        if (viewModel.selectedSticker.value == null) {
            runOnUiThread {
                Toast.makeText(
                    applicationContext,
                    "Minimum 2 Char. for Reply, please try again.",
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
    }
    // Read before clearing; clearing first would send an empty string.
    val mb = findViewById<EditText>(R.id.keyboard_edit_text).text.toString()
    findViewById<EditText>(R.id.keyboard_edit_text).text.clear()
    viewModel.send(mb)
    val view = this.currentFocus
    if (view != null) {
        val imm = (this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
    this.isSend = true
}
