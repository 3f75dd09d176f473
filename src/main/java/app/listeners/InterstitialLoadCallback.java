package app.listeners;

import android.util.Log;

import com.almenia.quotescreator.activity.SplashActivity;

/**
 * Stores a loaded interstitial on the splash activity. A failed load logs the error and clears the
 * field.
 */
public final class InterstitialLoadCallback extends e.h.b.b.a.y.b {
    public final SplashActivity activity;

    public InterstitialLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(e.h.b.b.a.m_2 adError) {
        k.m.b.d.e(adError, "adError");
        Log.e("TAG", adError.b);
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        e.h.b.b.a.y.a loadedAd = (e.h.b.b.a.y.a) obj;
        k.m.b.d.e(loadedAd, "interstitialAd");
        Log.d("TAG", "Ad was loaded.");
        activity.interstitialAd = loadedAd;
    }
}
