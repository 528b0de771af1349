/*
 * Suspend action that blocks the author of the reply thread item it was built with, by calling the
 * activity's view model.
 */
package com.dalnetro.gabchat.ui.replythread

import com.dalnetro.gabchat.data.model.ReplyThread
import kotlinx.coroutines.CoroutineScope

internal class BlockThreadAction(private val activity: ReplyThreadActivity,
                                 private val item: ReplyThread): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.block(item.author)
    }
}
