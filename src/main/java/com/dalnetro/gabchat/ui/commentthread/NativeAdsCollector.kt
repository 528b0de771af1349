/*
 * Collects lists of native ads from a flow and hands every emitted list to the activity's adapter
 * through addAds.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.FlowCollector

class NativeAdsCollector(private val activity: CommentThreadActivity) :
    FlowCollector<List<NativeAd>> {

    override suspend fun emit(value: List<NativeAd>) {
        activity.adapter.addAds(value)
    }

}
