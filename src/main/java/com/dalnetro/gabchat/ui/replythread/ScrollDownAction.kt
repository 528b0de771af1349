/*
 * Suspend action that logs a message, then uses fullScroll to scroll the given nested scroll view
 * to its bottom edge.
 */
package com.dalnetro.gabchat.ui.replythread

import android.view.View
import androidx.core.widget.NestedScrollView
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ScrollDownAction(private val replyThreadScroll: NestedScrollView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.i( "Scroll to down")
        replyThreadScroll.fullScroll(View.FOCUS_DOWN)
    }
}
