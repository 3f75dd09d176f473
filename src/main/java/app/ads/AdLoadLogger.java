/*
 * Ad listener that only writes load results to the error log: a fixed message on success, or the
 * LoadAdError text on failure. It changes no state.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadLogger extends AdListener {
    @Override
    public void onAdLoaded() {
        Log.e("", "===========>>onAdLoaded -->>> ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        Log.e("", "===========>>onAdFailedToLoad -->>> " + loadAdError);
    }
}
