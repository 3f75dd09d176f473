// Stand-in for the Google Mobile Ads SDK LoadAdError: an AdError reported when a load fails.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
