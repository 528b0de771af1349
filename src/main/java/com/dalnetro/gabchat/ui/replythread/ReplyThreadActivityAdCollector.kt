/*
 * Collects Boolean values from a flow to manage the banner ad held in the activity's ads field,
 * keeping that field and the container in step.
 */
package com.dalnetro.gabchat.ui.replythread

import android.widget.FrameLayout
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import kotlinx.coroutines.flow.FlowCollector

// true clears the banner container, false shows a freshly loaded banner
internal class ReplyThreadActivityAdCollector(
    private val adView: FrameLayout,
    private val activity: ReplyThreadActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.ads?.destroy()
            activity.ads = null
            adView.removeAllViews()
        } else {
            // Destroying the old banner and emptying the container first stops repeated false
            // values from stacking banners or keeping old ones alive.
            activity.ads?.destroy()
            adView.removeAllViews()
            activity.ads =
                AdView(activity, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50)
            adView.addView(activity.ads)
            activity.ads?.loadAd()
        }
    }
}
