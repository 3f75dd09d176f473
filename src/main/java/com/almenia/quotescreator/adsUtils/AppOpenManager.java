/*
 * Counts started activities to detect the app coming to the front, and keeps at most one app-open
 * ad loaded ahead of time. The ad field and both flags are public, and the full-screen callback is
 * handed this manager.
 */
package com.almenia.quotescreator.adsUtils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps one app-open ad loaded and shows it when the app comes to the front (the first activity
 * started after none were), unless one is already on screen.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    public boolean isLoadingAd;
    private int startedActivities;
    private final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // The first load starts at construction, so an ad may be ready the first time the app
        // comes forward.
        loadAd();
    }

    public void loadAd() {
        // Allows one load in flight and one held ad. The loading flag is cleared on both success
        // and failure, so the next call can retry a failed load.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoadingAd = false;
            }
        });
    }

    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd) {
            return;
        }
        // With no ad loaded yet, this return to the front shows nothing. It only begins a load for
        // a later return.
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count: going from 0 to 1 shows an ad, and going from
        // 1 to 2 does not. When moving between activities, the new one starts before the old one
        // stops, so the count stays above 0. It returns to 0 only after every activity has
        // stopped.
        if (startedActivities++ == 0) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
