// Stand-in for the Google Mobile Ads SDK AdListener: load events of banners and native ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
