/*
 * Reacts to each emitted Boolean by tearing down or rebuilding the activity's banner ad inside the
 * adView container: true removes the ad entirely, and false replaces it with a newly loaded one.
 */
package com.dalnetro.gabchat.ui.reply

import android.widget.FrameLayout

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.dalnetro.gabchat.R

import kotlinx.coroutines.flow.FlowCollector

internal class AdVisibilityCollector(private val activity: ReplyActivity) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.ads?.destroy()
            activity.ads = null
            activity.findViewById<FrameLayout>(R.id.adView).removeAllViews()
        } else {
            activity.ads?.destroy()
            // Emptying the container first means repeated false emissions leave only one banner
            // attached.
            activity.findViewById<FrameLayout>(R.id.adView).removeAllViews()
            activity.ads = AdView(
                activity,
                "YOUR_AD_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50
            )
            activity.findViewById<FrameLayout>(R.id.adView).addView(activity.ads)
            activity.ads?.loadAd()
        }
    }
}
