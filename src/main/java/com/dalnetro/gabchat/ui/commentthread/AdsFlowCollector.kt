/*
 * Collects a boolean flow and calls the activity's loadAds only when false is emitted.
 */
package com.dalnetro.gabchat.ui.commentthread

import kotlinx.coroutines.flow.FlowCollector

class AdsFlowCollector(private val activity: CommentThreadActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) return
        activity.loadAds()
    }

}
