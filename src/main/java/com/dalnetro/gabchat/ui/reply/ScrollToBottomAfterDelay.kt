/*
 * Suspends for 500 ms, then calls fullScroll with FOCUS_DOWN on the reply scroll view from the
 * main dispatcher.
 */
package com.dalnetro.gabchat.ui.reply

import android.view.View

import androidx.core.widget.NestedScrollView

import com.dalnetro.gabchat.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Waits briefly, then scrolls to the bottom
 */
suspend fun ReplyActivity.scrollToBottomAfterDelay() {
    delay(500)
    // View access needs the main thread, whatever dispatcher called this.
    withContext(Dispatchers.Main) {
        Timber.i("Scroll to down")
        findViewById<NestedScrollView>(R.id.reply_scroll).fullScroll(View.FOCUS_DOWN)
    }
}
