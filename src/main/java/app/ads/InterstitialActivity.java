/*
 * Activity class that preloads one interstitial ad into the shared ApiConfig fields.
 * loadInterstitialIfNeeded sets isAdLoading before it starts a load. InterstitialLoadCallback
 * stores the ad and clears the flag when the load ends.
 */
package app.ads;

import androidx.appcompat.app.AppCompatActivity;

import app.model.ApiConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialActivity extends AppCompatActivity {
    public final void loadInterstitialAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The load is asynchronous, and its result arrives only through the
        // InterstitialLoadCallback passed here.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequestBuilder.build(), new InterstitialLoadCallback());
    }

    public final void loadInterstitialIfNeeded() {
        // Only one load at a time, and none while an ad is already cached
        if (!ApiConfig.isAdLoading && ApiConfig.interstitialAd == null) {
            ApiConfig.isAdLoading = true;
            this.loadInterstitialAd();
        }
    }
}
