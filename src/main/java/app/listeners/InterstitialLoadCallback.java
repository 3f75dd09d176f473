/*
 * Records the outcome of an interstitial ad load on the splash activity. A loaded ad is stored in
 * the activity's interstitialAd field, and a failure logs the error message and clears that field.
 */
package app.listeners;

import android.util.Log;

import com.almenia.quotescreator.activity.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public InterstitialLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("TAG", adError.getMessage());
        // Nulling the field on failure means an ad from an earlier load is not kept.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAd loadedAd = ad;
        Intrinsics.checkNotNullParameter(loadedAd, "interstitialAd");
        Log.d("TAG", "Ad was loaded.");
        activity.interstitialAd = loadedAd;
    }
}
