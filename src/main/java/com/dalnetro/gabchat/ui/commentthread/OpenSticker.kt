/*
 * Suspend wrapper that forwards straight to the view model's openSticker call.
 */
package com.dalnetro.gabchat.ui.commentthread

class OpenSticker(private val activity: CommentThreadActivity) {

    suspend operator fun invoke() = activity.viewModel.openSticker()

}
