/*
 * Holds static, mutable settings shared by the whole process.
 */
package app.model;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * API addresses and the shared interstitial. The base comes from the "api.base" setting (the stub
 * server on this machine); FirebaseFetchJob replaces mainUdata and storage from remote config.
 */
public final class ApiConfig {
    public static String baseUrl = System.getProperty("api.base", "http://localhost:8089/");
    /**
     * These are derived from baseUrl once, when the class loads, so assigning baseUrl later leaves
     * mainUdata, storage and fontsBaseUrl unchanged. For a base ending in a slash, storage is that
     * base followed by files/.
     */
    public static String mainUdata = baseUrl;
    public static String storage = baseUrl + "files/";
    // Font previews are named by the font's thumbnail path, which like every thumbnail is relative to the base.
    public static String fontsBaseUrl = baseUrl;
    /**
     * Null until some code assigns it. isAdLoading starts as false.
     */
    public static InterstitialAd interstitialAd;
    public static boolean isAdLoading;

    public static String getBaseUrl() {
        return baseUrl;
    }
}
