// Stand-in for the Google Mobile Ads SDK entry point (ad service not rebuilt): initialize and
// setRequestConfiguration do nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
