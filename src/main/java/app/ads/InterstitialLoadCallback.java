/*
 * Finishes an interstitial load. On success it caches the ad in ApiConfig.interstitialAd. On
 * failure it logs the message and clears that field.
 */
package app.ads;

import android.util.Log;

import app.model.ApiConfig;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd interstitialAd = ad;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        Log.d("TAG", "Ad was loaded.");
        ApiConfig.interstitialAd = interstitialAd;
        // Both paths reset isAdLoading, so loadInterstitialIfNeeded can start another load once
        // the cached ad has been cleared.
        ApiConfig.isAdLoading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("TAG", adError.getMessage());
        ApiConfig.interstitialAd = null;
        ApiConfig.isAdLoading = false;
    }
}
