/*
 * Shows the activity's loading indicator, then asks the view model to load the thread.
 */
package com.dalnetro.gabchat.ui.replythread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadThreadAction(private val scope: CoroutineScope,
                val activity: ReplyThreadActivity): suspend () -> Unit{
    override suspend fun invoke() {
        // launch returns at once, so invoke finishes before loading does.
        scope.launch {
            activity.showLoading()
            activity.viewModel.load()
        }
    }
}
