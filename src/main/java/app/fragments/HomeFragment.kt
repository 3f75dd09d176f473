/*
 * Shows the home screen. It inflates the layout, loads one native ad into a container on that
 * layout, and wires the edit, quotes and my-work buttons to HomeClickListener with action codes 0,
 * 1 and 2. The ad is built with an AdLoader: loaded native ads go to NativeAdBinder, which is
 * given the container to fill, and AdLoader events go to AdLoadLogger. All wiring happens in
 * onViewCreated, after the view exists, so requireView does not throw there.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.almenia.quotescreator.R
import app.ads.AdLoadLogger
import app.ads.NativeAdBinder

class HomeFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }


    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container is looked up first because both the loader's context and the binder come
        // from it.
        val nativeAdContainer = requireView().findViewById<LinearLayout>(R.id.home_nativead_container)

        val builder = AdLoader.Builder(nativeAdContainer.context, "YOUR_NATIVE_AD_UNIT_ID")

        // NativeAdBinder is registered as the callback for loaded native ads and holds the
        // container the ad will be placed in.
        builder.forNativeAd(NativeAdBinder(nativeAdContainer))

        // Any video in the native ad starts without sound.
        val videoOptions: VideoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions: NativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader =
            builder.withAdListener(AdLoadLogger()).build()
        // The request configuration is set globally on MobileAds before the request is sent, so it
        // applies to this load and to later ones in the process.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(listOf("B3EEABB8EE11C2BE770B684D95219ECB")).build()
        )
        val adRequest = AdRequest
            .Builder()
            .build()
        // Loading is asynchronous. Results arrive through NativeAdBinder or AdLoadLogger after
        // this method has returned.
        adLoader.loadAd(adRequest)



        // These action codes must match the branches in HomeClickListener; a code it does not
        // handle throws when the button is tapped.
        requireView().findViewById<LinearLayout>(R.id.btn_edit).setOnClickListener(
            HomeClickListener(
                0,
                this@HomeFragment
            )
        )
        requireView().findViewById<LinearLayout>(R.id.btn_quotes).setOnClickListener(
            HomeClickListener(
                1,
                this@HomeFragment
            )
        )


        requireView().findViewById<LinearLayout>(R.id.btn_mywork).setOnClickListener(
                HomeClickListener(
                    2,
                    this@HomeFragment
                )
            )

    }


}
