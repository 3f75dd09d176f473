/*
 * Renders each loaded native ad into a given LinearLayout. When the ad loader reports a NativeAd,
 * onNativeAdLoaded inflates a fresh NativeAdView and registers its child views as the ad's asset
 * views. It then copies the ad's text, icon and star rating into them, attaches the ad, and swaps
 * the view in as the container's only child. Nothing is kept between calls, so each new ad
 * replaces the previous view entirely.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.almenia.quotescreator.R

class NativeAdBinder(val container: LinearLayout): NativeAd.OnNativeAdLoadedListener{

    override fun onNativeAdLoaded(ad: NativeAd) {
        val inflater = container.getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so the view joins the layout only when it is added to the
        // container at the end.
        val adView = inflater
            .inflate(R.layout.ads_native_google, null) as NativeAdView
        var videoController: VideoController? = ad.mediaContent?.videoController
         videoController?.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                super.onVideoEnd()
            }
        })

        adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))

        adView.setHeadlineView(adView.findViewById<TextView>(R.id.ad_headline))
        adView.setBodyView(adView.findViewById<TextView>(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById<Button>(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById<ImageView>(R.id.ad_app_icon))
        adView.setPriceView(adView.findViewById<TextView>(R.id.ad_price))
        adView.setStarRatingView(adView.findViewById<RatingBar>(R.id.ad_stars))

        (adView.getHeadlineView() as TextView).setText(ad.headline)
        (adView.getBodyView() as TextView).setText(ad.body)
        (adView.getCallToActionView() as Button).setText(ad.callToAction)

        // Optional assets: a missing icon or rating is hidden with GONE so it takes no space, and
        // a present one is made VISIBLE again.
        if (ad.icon == null) {
            adView.getIconView().setVisibility(View.GONE)
        } else {
            (adView.getIconView() as ImageView).setImageDrawable(
                ad.icon.drawable
            )
            adView.getIconView().setVisibility(View.VISIBLE)
        }

        if (ad.starRating == null) {
            adView.getStarRatingView().setVisibility(View.GONE)
        } else {
            (adView.getStarRatingView() as RatingBar)
                .setRating(ad.starRating!!.toFloat())
            adView.getStarRatingView().setVisibility(View.VISIBLE)
        }
        // Runs after every asset view is registered and filled, tying the ad to this view.
        adView.setNativeAd(ad)

        // Clears any earlier ad view so the container holds only this one.
        container.removeAllViews()
        container.addView(adView);
        adView.bringToFront()
        container.invalidate()
    }
}
