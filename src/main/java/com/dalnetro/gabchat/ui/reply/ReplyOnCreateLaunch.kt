/*
 * Launches the activity's delayed scroll-to-bottom in the given scope and returns without waiting
 * for it.
 */
package com.dalnetro.gabchat.ui.reply

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun replyOnCreateLaunch(
  scope: CoroutineScope,
  thisActivity: ReplyActivity
) {
  scope.launch { thisActivity.scrollToBottomAfterDelay() }
}
