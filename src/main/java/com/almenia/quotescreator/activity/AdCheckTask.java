package com.almenia.quotescreator.activity;

import android.content.Intent;
import android.util.Log;

import e.h.b.b.a.l_2;

/**
 * Runs on the splash handler. Each run either uses the loaded ad, reschedules itself, or gives up
 * and opens MainActivity.
 */
public final class AdCheckTask implements Runnable {

    private final SplashActivity splashActivity;

    AdCheckTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        if (splashActivity.interstitialAd != null) {
            k.m.b.d.c(splashActivity.interstitialAd);
            splashActivity.interstitialAd.d(splashActivity);
            e.h.b.b.a.y.a ad = splashActivity.interstitialAd;
            if (ad != null) {
                // In this branch, MainActivity opens only from the dismissed or failed callback,
                // and no further check is scheduled.
                ad.b(new l_2() {
                    @Override
                    public void a() {
                        Log.e("TAG", "Ad was dismissed.");
                        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                        splashActivity.finish();
                    }

                    @Override
                    public void b(e.h.b.b.a.a adError) {
                        Log.e("TAG", "Ad failed to show.");
                        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                        splashActivity.finish();
                    }

                    @Override
                    public void c() {
                        Log.e("TAG", "Ad showed fullscreen content.");
                        splashActivity.interstitialAd = null;
                    }
                });
            }
        } else if (splashActivity.retryCount < 8) {
            splashActivity.handler.postDelayed((Runnable)this, 500L);
        } else {
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
        }

        // Counted after every run, including runs that do not reschedule, so the limit is reached
        // on the eighth check.
        ++splashActivity.retryCount;
    }
}
