/*
 * Starts the app by setting up an immersive full-screen splash, opening the default Realm,
 * requesting an interstitial ad and queueing a background Firebase fetch job. The ad is shown, or
 * skipped, by AdCheckTask. The main-thread handler first runs that task 500 ms after onCreate, and
 * it reads and updates this activity's public fields interstitialAd, retryCount and handler.
 */
package com.almenia.quotescreator.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.almenia.quotescreator.MyApp;
import com.almenia.quotescreator.R;

import app.ads.AdHelper;
import app.jobs.FirebaseFetchJob;
import app.listeners.InterstitialLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import io.realm.exceptions.RealmError;

import kotlin.UninitializedPropertyAccessException;

public final class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_ACTION;
    public Realm realm;
    /**
     * Read by AdCheckTask on every run and cleared by it once the ad has shown; null until
     * something assigns it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Starts at 1 and is incremented after each AdCheckTask run; values below 8 keep the polling
     * going.
     */
    public int retryCount = 1;
    /**
     * Bound to the main looper, so AdCheckTask runs on the UI thread, where it can show the ad and
     * start activities.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final AdCheckTask adCheckTask = new AdCheckTask(this);

    static {
        DEFAULT_ACTION = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Full screen with hidden navigation, drawing into the display cutout where supported
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Display cutout modes exist from Android P on, so older versions keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        FirebaseAnalytics.getInstance(this);

        try {
            Realm defaultInstance = Realm.getDefaultInstance();
            // If opening fails, realm stays null and the error is passed to
            // AdHelper.handleRealmError.
            realm = defaultInstance;

        } catch (IllegalStateException error) {
            AdHelper.handleRealmError(this);
        } catch (RealmError error) {
            error.printStackTrace();
            AdHelper.handleRealmError(this);
        }




        AdRequest adRequest = new AdRequest.Builder().build();
        // The load callback is given this activity; the ad request starts before the first check
        // is posted.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadCallback(this));

        // First tick of the polling; later ticks are posted by AdCheckTask itself.
        this.handler.postDelayed(this.adCheckTask, 500L);

        // Failures while queueing the job are only printed, so the splash and ad flow carry on.
        try {
            MyApp.getInstance().getApplicationInstance().getJobManager().addJobInBackground(new FirebaseFetchJob());
        } catch (UninitializedPropertyAccessException error) {
            error.printStackTrace();
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

}
