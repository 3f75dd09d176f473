/*
 * Sets up process-wide state when the app starts: it publishes itself in a static field,
 * initialises the ad helper, swaps the system MONOSPACE typeface for a bundled font and creates an
 * app-open ad manager. The job queue is not built at startup; getJobManager builds it on first use
 * and keeps it in the jobManager field, so callers should go through that method rather than
 * reading the field.
 */
package com.almenia.quotescreator;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.almenia.quotescreator.adsUtils.AppOpenManager;

import app.ads.AdHelper;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class MyApp extends Application {

    public static MyApp instance;
    public JobManager jobManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned during onCreate, so getInstance and getApplicationInstance return null before
        // then and this application afterwards.
        instance=this;
        AdHelper.init(this);

        ArrayList<String> testDeviceIds = new ArrayList<String>();
        List<String> testDeviceIdsSingle = Arrays.asList("B2BA383FC0CD00A1A2BB6DCE59C6DF95", "0F56C69AACCFBFC6BF8F04D868FF4BA3");
        testDeviceIds.clear();
        if (testDeviceIdsSingle != null) {
            testDeviceIds.addAll(testDeviceIdsSingle);
        }
        setDefaultFont(this);
        new AppOpenManager(this);
    }

    // Replaces the system MONOSPACE typeface with the app font through reflection
    private void setDefaultFont(Application application) {
        Typeface typeface = Typeface.createFromAsset(application.getAssets(), "fonts/Poppins-Regular.ttf");
        try {
            // MONOSPACE is static, so set is called with a null receiver; any reflection failure
            // is only printed and the typeface stays unchanged.
            Field monospaceField = Typeface.class.getDeclaredField("MONOSPACE");
            monospaceField.setAccessible(true);
            monospaceField.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id "0" fits the letters, digits, underscore or hyphen pattern, so the check never
     * throws. With at most one consumer, jobs run one at a time, and with a minimum of zero no
     * consumer has to stay alive when idle. Any failure is printed and leaves jobManager null, so
     * the next getJobManager call tries again.
     */
    public final void initJobManager() {
        try {
            String regex = "^([A-Za-z]|[0-9]|_|-)+$";
            Pattern idPattern = Pattern.compile(regex);
            Configuration.Builder config = new Configuration.Builder(getApplicationContext());
            config.consumerKeepAlive(120);
            if (!idPattern.matcher("0").matches()) {
                throw new IllegalArgumentException("id cannot be null or empty and can only include alphanumeric characters, - or _ .");
            }
            config.id("0");
            config.minConsumerCount(0);
            config.maxConsumerCount(1);
            jobManager = new JobManager(config.build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static MyApp getInstance() {
        return instance;
    }
    public final MyApp getApplicationInstance() {
        return instance;
    }

    /**
     * Synchronised so two threads calling at once cannot both see null and build two managers.
     */
    public final synchronized JobManager getJobManager() {
        if (jobManager == null) {
            initJobManager();
        }
        return jobManager;
    }
}
