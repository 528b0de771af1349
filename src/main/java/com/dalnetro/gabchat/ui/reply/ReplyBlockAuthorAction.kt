/*
 * Blocks a reply's author through the activity's view model.
 */
package com.dalnetro.gabchat.ui.reply

import com.dalnetro.gabchat.data.model.Reply

private suspend fun replyBlockAuthorAction(
  thisActivity: ReplyActivity,
  item: Reply
) {
  thisActivity.viewModel.block(item.author)
}
