/*
 * Starts a load in the activity's lifecycle scope, showing the loading indicator before the view
 * model's load runs.
 */
package com.dalnetro.gabchat.ui.commentthread

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LaunchLoad(private val activity: CommentThreadActivity) {

    suspend operator fun invoke() {
        // invoke returns once the job is launched, without waiting for the load.
        activity.lifecycleScope.launch {
            activity.showLoading()
            activity.viewModel.load()
        }
    }

}
