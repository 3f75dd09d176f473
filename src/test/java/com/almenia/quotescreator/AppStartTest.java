/*
 * Starts the stub server on the stubs/data folder, records the name of every job the JobManager
 * adds and runs, and builds SplashActivity. The main looper is then advanced in half-second steps
 * until the splash starts its next activity. After that the test waits for the sync chain to reach
 * the quote pages with every added job run, and builds MainActivity from the splash's intent to
 * check the fragment and the action-bar title. The server is stopped in finally, so a failed
 * assert does not leave port 8089 taken.
 */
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
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.fragments.HomeFragment;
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
            // Synchronized because the callbacks may fire on JobManager threads while the test
            // thread reads the lists.
            List<String> added = Collections.synchronizedList(new ArrayList<String>());
            List<String> done = Collections.synchronizedList(new ArrayList<String>());
            MyApp.getInstance().getJobManager().addCallback(new JobManagerCallbackAdapter() {
                @Override
                public void onJobAdded(Job job) {
                    added.add(job.getClass().getSimpleName());
                }

                @Override
                public void onAfterJobRun(Job job, int resultCode) {
                    done.add(job.getClass().getSimpleName());
                }
            });
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNotNull(splash.realm);

            Intent next = null;
            // Up to 20 steps of 500 ms of looper time, 10 seconds in all, for the splash to start
            // its next activity.
            for (int i = 0; i < 20 && next == null; i++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            // FirebaseFetchJob, queued by the splash, read the remote config and started the sync,
            // which runs on to the last quote page.
            long deadline = System.currentTimeMillis() + 30000;
            // Ends once a quote page job has been added and every added job has a run recorded, or
            // after 30 seconds.
            while (!(added.contains("QuotePageJob") && done.size() == added.size())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("FirebaseFetchJob", added.get(0));
            assertTrue(added.contains("FontLoadTask"));
            assertTrue(added.contains("CategoryAuthorJob"));
            assertEquals(added.size(), done.size());

            // The splash's own intent is reused, so MainActivity starts with whatever the splash
            // put into it.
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
