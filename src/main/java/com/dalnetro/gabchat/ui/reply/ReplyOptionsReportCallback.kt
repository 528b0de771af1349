/*
 * A callable taking a position and a dialog: it passes the position to the view model's
 * reportPost, then dismisses the dialog.
 */
package com.dalnetro.gabchat.ui.reply

import com.afollestad.materialdialogs.MaterialDialog

internal class ReplyOptionsReportCallback(
  private val thisActivity: ReplyActivity
) : (Int, MaterialDialog) -> kotlin.Unit {
  override fun invoke(
    position: Int,
    mDig: MaterialDialog
  ) {
    thisActivity.viewModel.reportPost(position)
    mDig.dismiss()
  }
}
