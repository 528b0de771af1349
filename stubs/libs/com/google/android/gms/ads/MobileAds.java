// Stand-in for Google Mobile Ads: there is no ad service here, so every load fails as with no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
