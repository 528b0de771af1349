/*
 * Sends the text in the thread's keyboard EditText as a comment. Text shorter than five characters
 * triggers a toast and is not sent; otherwise the field is cleared, the text goes to the view
 * model and the soft keyboard is hidden.
 */
package com.dalnetro.gabchat.ui.commentthread

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.dalnetro.gabchat.R

class SendComment(private val activity: CommentThreadActivity) {

    suspend operator fun invoke() {

        // Length counts every character including spaces: "ab" (2) shows the toast, while five
        // spaces pass here and are stopped by the blank check below.
        if (activity.findViewById<View>(R.id.comment_thread_keyboard_item)
                .findViewById<EditText>(R.id.keyboard_edit_text).text.toString().length < 5
        ) {
            activity.runOnUiThread {
                showShortToast(activity)
            }

            return
        }

        if (activity.findViewById<View>(R.id.comment_thread_keyboard_item)
                .findViewById<EditText>(R.id.keyboard_edit_text).text.isBlank()
        ) {
            return
        }
        // Copied to a String before clear(), which empties the same Editable.
        val comment =
            activity.findViewById<View>(R.id.comment_thread_keyboard_item)
                .findViewById<EditText>(R.id.keyboard_edit_text).text.toString()
        activity.findViewById<View>(R.id.comment_thread_keyboard_item)
            .findViewById<EditText>(R.id.keyboard_edit_text).text.clear()

        activity.viewModel.send(comment)

        // If no view has focus, the keyboard is left as it is.
        val view = activity.currentFocus

        view?.let {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

    }

    private fun showShortToast(activity: CommentThreadActivity) {
        Toast.makeText(
            activity.applicationContext,
            "Minimum 5 Char. for Story, please try again.",
            Toast.LENGTH_SHORT
        )
            .show()
    }

}
