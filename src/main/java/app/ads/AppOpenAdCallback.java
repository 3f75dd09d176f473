package app.ads;

import com.almenia.quotescreator.adsUtils.AppOpenManager;

import e.h.b.b.a.l_2;

import k.m.b.d;

/**
 * Tracks whether an app-open ad is on screen. c() sets isShowingAd and a() clears it. b() leaves
 * every field untouched.
 */
public final class AppOpenAdCallback extends l_2 {
    public final AppOpenManager appOpenManager;

    @Override
    public void b(e.h.b.b.a.a adError) {
        d.e(adError, "adError");
    }

    @Override
    public void c() {
        this.appOpenManager.isShowingAd = true;
    }

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a() {
        // Ad closed: drop it and fetch the next one
        AppOpenManager manager = this.appOpenManager;
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        // Clearing appOpenAd before loadAd() leaves the manager without a stale ad while the next
        // one loads.
        manager.loadAd();
    }
}
