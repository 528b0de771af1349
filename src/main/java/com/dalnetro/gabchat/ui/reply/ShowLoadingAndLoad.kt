package com.dalnetro.gabchat.ui.reply

/**
 * Sets progress visible and load function
 */
fun ReplyActivity.showLoadingAndLoad(){
    // The progress indicator is shown before the view model starts loading.
    this.showLoading()
    viewModel.load()
}
