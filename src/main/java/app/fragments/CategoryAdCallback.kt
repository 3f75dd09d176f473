package app.fragments

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.almenia.quotescreator.activity.BackgroundPackageActivity
import app.model.ApiConfig

/**
 * Holds the tapped category until the ad closes or fails to show, then opens it.
 */
class CategoryAdCallback(private val fragment: CategoryFragment, private val categoryId : Int, private val title : String) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.e("TAG", "Ad was dismissed.")

        // The ad is used once. Later taps take the no-ad path until ApiConfig.interstitialAd is
        // set again.
        ApiConfig.interstitialAd = null
        (fragment.activity as BackgroundPackageActivity).onInterstitialDismissed()
        fragment.openCategory(categoryId, title)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "Ad failed to show.")

        // Cleared here too, so a failed ad is never shown again.
        ApiConfig.interstitialAd = null
        (fragment.activity as BackgroundPackageActivity).onInterstitialDismissed()
        fragment.openCategory(categoryId, title)
    }

    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.e("TAG", "Ad showed fullscreen content.")
    }
}
