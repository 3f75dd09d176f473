package app.ads;

import com.almenia.quotescreator.adsUtils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks whether an app-open ad is on screen. Showing sets isShowingAd and dismissing clears it. A show failure leaves
 * every field untouched.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.appOpenManager.isShowingAd = true;
    }

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Ad closed: drop it and fetch the next one
        AppOpenManager manager = this.appOpenManager;
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        // Clearing appOpenAd before loadAd() leaves the manager without a stale ad while the next
        // one loads.
        manager.loadAd();
    }
}
