package app.ads;

import app.data.ApiConfig;

import h.b.c.i_2;

public class InterstitialActivity extends i_2 {
    /**
     * The result arrives in InterstitialLoadCallback, which always clears isAdLoading whether the
     * load succeeds or fails.
     */
    public final void loadInterstitialAd() {
        e.h.b.b.a.f.a adRequestBuilder = new e.h.b.b.a.f.a();
        e.h.b.b.a.y.a.a(this, "ca-app-pub-0000000000000000/0000000000", new e.h.b.b.a.f(adRequestBuilder), new InterstitialLoadCallback());
    }

    public final void loadInterstitialIfNeeded() {
        // Only one load at a time, and none while an ad is already cached
        if (!ApiConfig.isAdLoading && ApiConfig.interstitialAd == null) {
            // The flag is set before starting the load, so a repeat call during loading does
            // nothing.
            ApiConfig.isAdLoading = true;
            this.loadInterstitialAd();
        }
    }
}
