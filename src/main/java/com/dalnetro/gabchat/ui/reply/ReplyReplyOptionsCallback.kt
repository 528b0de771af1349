/*
 * A callable taking a position and a dialog: it forwards the position with its reply to the view
 * model's report, then dismisses the dialog.
 */
package com.dalnetro.gabchat.ui.reply

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.data.model.Reply

internal class ReplyReplyOptionsCallback(
  private val thisActivity: ReplyActivity,
  private val item: Reply
) : (Int, MaterialDialog) -> kotlin.Unit {
  override fun invoke(
    position: Int,
    mDig: MaterialDialog
  ) {
    thisActivity.viewModel.report(
      position,
      item
    )
    mDig.dismiss()
  }
}
