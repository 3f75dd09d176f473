/*
 * Runs MyFirebaseMessagingService and the app's ad code under Robolectric and checks the state
 * they leave behind. The push test builds RemoteMessages from key/value pairs and reads the
 * results from three places: notification 211 in the shadow NotificationManager, the service
 * started for the scheduled job, and the token saved in shared preferences. Its images come from
 * an ApiStubServer on port 8089. The ad test runs on the paused main looper, where every ad load
 * and show is a posted task. It therefore compares queue sizes and idles the looper to decide when
 * each callback lands, and it resets the static ApiConfig fields first.
 */
package com.almenia.quotescreator.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.MainActivity;
import com.almenia.quotescreator.activity.SplashActivity;
import com.almenia.quotescreator.adsUtils.AppOpenManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import app.ads.InterstitialLoadCallback;
import app.model.ApiConfig;
import app.notification.NotificationBase;
import stubserver.ApiStubServer;

/** Push messages through MyFirebaseMessagingService, and the ad flows through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {

    /**
     * Reads keyValues as key, value, key, value; for example, message("type", "1") yields a Bundle
     * with type = "1". An odd count throws ArrayIndexOutOfBoundsException when the last key has no
     * value.
     */
    private static RemoteMessage message(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(b);
    }

    @Test
    public void pushPostsNotification211SchedulesJobCancelsType0AndStoresToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService svc = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Notification n;
        Notification quiet;
        long start;
        Intent content;
        ApiStubServer server = ApiStubServer.start(8089, new File("stubs/data"), 2);
        try {
            svc.onMessageReceived(message("type", "1", "message", "Hello quotes",
                    "image", server.getBaseUrl() + "files/bg_1.png"));
            // Both messages post under id 211, so the first notification has to be captured before
            // the second message replaces it.
            n = shadowOf(nm).getNotification(211);
            // Request code 0 with FLAG_UPDATE_CURRENT: the next message's extra replaces this one, so copy it now.
            content = new Intent(shadowOf(n.contentIntent).getSavedIntent());
            // Type 0 with a missing file: no bitmap, so no style; NotificationCancelThread removes it after 500 ms.
            svc.onMessageReceived(message("type", "0", "message", "Quiet", "image", server.getBaseUrl() + "files/none.png"));
            // Taken right after the type-0 post, so the elapsed time checked later slightly
            // undercounts the real delay; that is why the test allows 450 ms against the 500 ms
            // wait.
            start = System.nanoTime();
            quiet = shadowOf(nm).getNotification(211);
        } finally {
            // Runs in finally so the port is freed even if a call throws; the assertions come
            // afterwards because everything they need has already been captured.
            server.stop();
        }
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hello quotes", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.getLargeIcon());
        assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // Either key is accepted, because newer platform versions may store the big picture as an
        // Icon under EXTRA_PICTURE_ICON instead of a Bitmap.
        assertTrue(n.extras.get(Notification.EXTRA_PICTURE) != null || n.extras.get(Notification.EXTRA_PICTURE_ICON) != null);
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(SplashActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("Hello quotes", content.getStringExtra("message"));
        // The job dispatcher stand-in started the job's service.
        Intent job = shadowOf(app).getNextStartedService();
        // getNextStartedService hands out the oldest started service not yet taken, so the job
        // must be the first service started during this test.
        assertEquals(NotificationBase.class.getName(), job.getComponent().getClassName());
        assertEquals("my-job-tag", job.getStringExtra("tag"));

        // From API 26 NotificationCompat leaves sound, lights and vibration to the channel: only the type shows.
        assertEquals(0, svc.messageType);
        assertEquals("Quiet", quiet.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(svc.imageBitmap);
        assertNull(quiet.extras.getString(Notification.EXTRA_TEMPLATE));
        // The removal happens on another thread after real time passes, so idling the looper
        // cannot trigger it; the test sleeps in 20 ms steps and gives up after 5 s, and the
        // assertion after the loop fails if the notification never went away.
        long deadline = System.currentTimeMillis() + 5000;
        while (shadowOf(nm).getNotification(211) != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertNull(shadowOf(nm).getNotification(211));
        assertTrue((System.nanoTime() - start) / 1_000_000 >= 450);

        // "type" not a number gives 1; a bad "picture" address gives no bitmap.
        svc.onMessageReceived(message("type", "one", "message", "Again", "picture", "no address"));
        assertEquals(1, svc.messageType);
        assertNull(svc.pictureBitmap);
        // A fresh post under 211 after the cancel shows that the fallback type still produces a
        // notification.
        assertNotNull(shadowOf(nm).getNotification(211));

        svc.onNewToken("token-11");
        // The token must be saved in the "NotifyTokenGen" preferences under the key "regId";
        // reading it back with a null default makes a missing write fail the test.
        assertEquals("token-11", app.getSharedPreferences("NotifyTokenGen", Context.MODE_PRIVATE).getString("regId", null));
    }

    @Test
    public void interstitialLoadsOnceClearsOnFailureAndAppOpenAdReloadsAfterDismiss() {
        // These fields are static, so an earlier test can leave an ad or an in-flight flag behind;
        // clearing them makes onCreate start exactly one load.
        ApiConfig.interstitialAd = null;
        ApiConfig.isAdLoading = false;
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());

        // MainActivity's onCreate starts the load; the stand-in reports it later on the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        assertTrue(ApiConfig.isAdLoading);
        assertNull(ApiConfig.interstitialAd);
        // The queue size is a baseline: if the second call posted a new load, the size would grow,
        // so equal sizes prove the isAdLoading guard held.
        int queued = queue.internalGetSize();
        main.loadInterstitialIfNeeded();
        assertEquals("no second load while one is loading", queued, queue.internalGetSize());
        // Delivers the posted onAdLoaded, which must store the ad and clear isAdLoading together.
        ShadowLooper.idleMainLooper();
        InterstitialAd first = ApiConfig.interstitialAd;
        assertNotNull(first);
        assertFalse(ApiConfig.isAdLoading);

        // A failed load clears the ad, so the next call loads a new one.
        new InterstitialLoadCallback().onAdFailedToLoad(new LoadAdError(3, "No fill", "com.google.android.gms.ads"));
        assertNull(ApiConfig.interstitialAd);
        assertFalse(ApiConfig.isAdLoading);
        main.loadInterstitialIfNeeded();
        ShadowLooper.idleMainLooper();
        assertNotNull(ApiConfig.interstitialAd);
        // A different object proves a new load happened rather than the old ad being kept.
        assertNotSame(first, ApiConfig.interstitialAd);

        // The home page's native ad fills its container.
        controller.start().resume().visible();
        // The native ad load is posted during the lifecycle steps, so the container is only filled
        // after the looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(((ViewGroup) main.findViewById(R.id.home_nativead_container)).getChildCount() > 0);

        // MyApp's AppOpenManager: back to the front shows the loaded ad; after its dismiss it loads the next.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        AppOpenManager manager = null;
        for (Object c : callbacks) {
            if (c instanceof AppOpenManager) {
                manager = (AppOpenManager) c;
            }
        }
        assertNotNull(manager);
        Object shownAd = manager.appOpenAd;
        assertNotNull(shownAd);
        // A pause and stop followed by start brings the activity back to the front, which is what
        // makes the manager show the loaded ad.
        controller.pause().stop();
        controller.start();
        assertFalse(manager.isShowingAd);
        // Runs one task at a time because idling would deliver both the shown and the dismissed
        // events, and the test would never see isShowingAd true; the cap of 50 tasks bounds the
        // loop if the show never comes.
        for (int i = 0; i < 50 && !manager.isShowingAd; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(manager.isShowingAd);
        // Delivers the dismiss and the reload it triggers, after which a new ad is held and no
        // load is pending.
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isShowingAd);
        assertFalse(manager.isLoadingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(shownAd, manager.appOpenAd);
    }
}
