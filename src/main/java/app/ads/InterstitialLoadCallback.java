package app.ads;

import android.util.Log;

import app.data.ApiConfig;

import e.h.b.b.a.m_2;

import k.m.b.d;

/**
 * Both outcomes reset isAdLoading so loadInterstitialIfNeeded can start again. A failure also
 * drops any cached ad.
 */
public final class InterstitialLoadCallback extends e.h.b.b.a.y.b {
    @Override
    public void b(Object obj) {
        e.h.b.b.a.y.a interstitialAd = (e.h.b.b.a.y.a) obj;
        d.e(interstitialAd, "interstitialAd");
        Log.d("TAG", "Ad was loaded.");
        ApiConfig.interstitialAd = interstitialAd;
        ApiConfig.isAdLoading = false;
    }

    @Override
    public void a(m_2 adError) {
        d.e(adError, "adError");
        Log.e("TAG", adError.b);
        ApiConfig.interstitialAd = null;
        ApiConfig.isAdLoading = false;
    }
}
