package app.listeners;

import android.util.Log;

import app.config.ApiConfig;

import com.almenia.quotescreator.activity.EditorActivity;

/**
 * Both the dismiss and the show-failure paths clear ApiConfig.interstitialAd.
 */
public final class AdDismissCallback extends e.h.b.b.a.l_2 {
    public final EditorActivity activity;

    public AdDismissCallback(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void a() {
        Log.e("TAG", "Ad was dismissed.");
        ApiConfig.interstitialAd = null;
        // Resume runs before the save. The save happens only after a dismiss, not after a show
        // failure.
        this.activity.resumeAfterAd();
        this.activity.saveImage();
    }

    @Override
    public void b(e.h.b.b.a.a adError) {
        Log.e("TAG", "Ad failed to show.");
        ApiConfig.interstitialAd = null;
    }

    @Override
    public void c() {
        Log.e("TAG", "Ad showed fullscreen content.");
    }
}
