/*
 * Suspend action that deletes the reply thread item it was built with, by calling the activity's
 * view model.
 */
package com.dalnetro.gabchat.ui.replythread

import com.dalnetro.gabchat.data.model.ReplyThread
import kotlinx.coroutines.CoroutineScope

internal class DeleteThreadAction(private val activity: ReplyThreadActivity,
                                      private val item: ReplyThread): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.deleteItem(item)
    }
}
