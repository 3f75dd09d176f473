/*
 * Reacts to the full-screen lifecycle of the shared interstitial ad. When the ad is dismissed or
 * fails to show, the static ApiConfig.interstitialAd slot is cleared. Only on dismissal does the
 * editor resume and save its image.
 */
package app.listeners;

import android.util.Log;

import app.model.ApiConfig;

import com.almenia.quotescreator.activity.EditorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {
    public final EditorActivity activity;

    public AdDismissCallback(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("TAG", "Ad was dismissed.");
        // The slot is cleared on both dismissal and failure, so a later check finds no ad loaded.
        ApiConfig.interstitialAd = null;
        this.activity.resumeAfterAd();
        // Saving runs only after resumeAfterAd, and a failed show does neither.
        this.activity.saveImage();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "Ad failed to show.");
        ApiConfig.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.e("TAG", "Ad showed fullscreen content.");
    }
}
