// Stand-in part shared by the blank full-screen ads (InterstitialAd, AppOpenAd) of the Google
// Mobile Ads SDK stand-in: show() reports shown, then dismissed, each later on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class BlankFullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // The callback is read when each event is delivered, so one set right after show() still hears both.
    public void show(Activity activity) {
        // Nothing is displayed, and onAdFailedToShowFullScreenContent is never called, even on a
        // repeated show, where the SDK would report a failure.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }
}
