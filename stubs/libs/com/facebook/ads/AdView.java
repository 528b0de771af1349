// Stand-in for Audience Network's banner view: an empty FrameLayout; loads get no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No fill: the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
