package com.almenia.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.almenia.quotescreator.activity.MainActivity;
import com.almenia.quotescreator.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.fragments.HomeFragment;
import app.model.ApiConfig;
import app.model.Font;
import io.realm.Realm;
import stubserver.ApiStubServer;

/**
 * The app's start as a launcher runs it, against the stub server and its sample data; also the
 * README's start command, which prints the activity and fragment that show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensDatabaseQueuesSyncAndHandsOverToHome() throws Exception {
        ApiStubServer server = ApiStubServer.start(8089, new File("stubs/data"), 2);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNotNull(splash.realm);

            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            // FirebaseFetchJob, queued by the splash, read the remote config and synced the fonts.
            long deadline = System.currentTimeMillis() + 20000;
            while (Realm.getDefaultInstance().where(Font.class).findAll().size() < 2
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(server.getBaseUrl(), ApiConfig.mainUdata);
            assertEquals(2, Realm.getDefaultInstance().where(Font.class).findAll().size());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertTrue(shown instanceof HomeFragment);
            TextView title = main.getSupportActionBar().getCustomView().findViewById(R.id.txt_title_ac);
            assertEquals(main.getString(R.string.app_name), title.getText().toString());
            System.out.println("Showing: " + main.getClass().getSimpleName() + " with "
                    + shown.getClass().getSimpleName() + " (title \"" + title.getText() + "\")");
        } finally {
            server.stop();
        }
    }
}
