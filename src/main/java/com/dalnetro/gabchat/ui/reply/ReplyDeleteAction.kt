/*
 * Deletes a reply by handing it to the activity's view model.
 */
package com.dalnetro.gabchat.ui.reply

import com.dalnetro.gabchat.data.model.Reply

private suspend fun replyDeleteAction(
  thisActivity: ReplyActivity,
  item: Reply
) {
  thisActivity.viewModel.deleteItem(item)
}
