// Stand-in for Google Mobile Ads' banner view: an empty FrameLayout whose loads get no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return false;
    }

    /** No fill: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
