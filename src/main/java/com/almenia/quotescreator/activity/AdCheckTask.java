/*
 * Polls, on the splash screen's handler, for an interstitial ad held in SplashActivity, then shows
 * it or moves on to MainActivity. Each run either shows the ad, reposts itself 500 ms later, or
 * gives up. SplashActivity owns the ad, the handler and the retryCount that all runs share.
 */
package com.almenia.quotescreator.activity;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdCheckTask implements Runnable {

    private final SplashActivity splashActivity;

    AdCheckTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // The ad field is read fresh on each run, so an ad assigned between ticks is picked up on
        // the next one.
        if (splashActivity.interstitialAd != null) {
            Intrinsics.checkNotNull(splashActivity.interstitialAd);
            splashActivity.interstitialAd.show(splashActivity);
            InterstitialAd ad = splashActivity.interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("TAG", "Ad was dismissed.");
                        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                        splashActivity.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("TAG", "Ad failed to show.");
                        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                        splashActivity.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("TAG", "Ad showed fullscreen content.");
                        // Clearing the field keeps a later run from showing the same ad again.
                        splashActivity.interstitialAd = null;
                    }
                });
            }
        } else if (splashActivity.retryCount < 8) {
            splashActivity.handler.postDelayed(this, 500L);
        } else {
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
        }

        ++splashActivity.retryCount;
    }
}
