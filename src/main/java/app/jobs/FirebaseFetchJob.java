/*
 * Reads remote configuration to pick the API base addresses and then starts the font download.
 * onRun sets a one-hour minimum fetch interval and calls fetchAndActivate; it returns at once, and
 * the rest happens in the listeners when the task ends. ConfigFetchListener parses the quote_data
 * value, copies main_udata and storage from the first live entry into ApiConfig, and queues a
 * FontLoadTask under the resulting base. FailureLogListener only logs failed fetches.
 */
package app.jobs;

import android.util.Log;

import app.model.ApiConfig;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.almenia.quotescreator.MyApp;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FirebaseFetchJob extends Job {
    private static Params createParams() {
        // Priority 100, network required, persisted across restarts.
        Params params = new Params(100);
        params.requireNetwork();
        params.persist();

        return params;
    }

    public FirebaseFetchJob() {
        super(createParams());
    }

    @Override
    public void onRun() {
        Log.e("", "-----------FetchingFirebase------");

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        Intrinsics.checkNotNullExpressionValue(remoteConfig, "FirebaseRemoteConfig.getInstance()");


        // With a 3600 second minimum interval, a fetch within an hour of the last successful one
        // reuses cached values instead of going to the server.
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setMinimumFetchIntervalInSeconds(3600);
        FirebaseRemoteConfigSettings settings = builder.build();

        Intrinsics.checkNotNullExpressionValue(settings, "FirebaseRemoteConfigSett\u2026600)\n            .build()");

        // Not awaited; the fetch below starts right after it.
        remoteConfig.setConfigSettingsAsync(settings);

        // onRun finishes as soon as the listeners are attached, so the job leaves the queue before
        // the fetch completes. A failure after that point never reaches the queue's retry
        // handling.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new ConfigFetchListener(remoteConfig))
                .addOnFailureListener(FailureLogListener.instance);

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {

    }

    /**
     * Holds no state, so one shared instance serves every fetch; it only logs.
     */
    public final static class FailureLogListener implements OnFailureListener {
        public static final FailureLogListener instance = new FailureLogListener();


        @Override
        public final void onFailure(Exception exception) {
            Intrinsics.checkNotNullParameter(exception, "it");


            Log.e("", "----------ff-addOnFailureListener---------------");
        }
    }


    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return null;
    }

    public final static class ConfigFetchListener implements OnCompleteListener<Boolean> {
        @Override
        public final void onComplete(Task<Boolean> task) {
            Intrinsics.checkNotNullParameter(task, "task");

            // onComplete runs whether the fetch succeeded or failed, and task is not inspected, so
            // after a failure the values already active are parsed instead.
            try {
                String quoteData = mFirebaseRemoteConfig.getString("quote_data");

                Intrinsics.checkNotNullExpressionValue(quoteData, "mFirebaseRemoteConfig.getString(\"quote_data\")");

                JSONObject quoteDataJson = new JSONObject(quoteData);
                // If live is missing, ApiConfig keeps its current addresses and the font job below
                // still uses them.
                if (quoteDataJson.has("live")) {
                    JSONArray live = quoteDataJson.getJSONArray("live");

                    // Only the first live entry is used. An empty array throws here; that is
                    // caught below, and no font job is queued.
                    JSONObject liveEntry = live.getJSONObject(0);

                    String mainUdata = liveEntry.getString("main_udata");

                    Intrinsics.checkNotNullExpressionValue(mainUdata, "data.getString(\"main_udata\")");

                    Intrinsics.checkNotNullParameter(mainUdata, "<set-?>");
                    ApiConfig.mainUdata = mainUdata;

                    String storage = liveEntry.getString("storage");
                    Intrinsics.checkNotNullExpressionValue(storage, "data.getString(\"storage\")");

                    Intrinsics.checkNotNullParameter(storage, "<set-?>");
                    ApiConfig.storage = storage;
                }

                // The font URL is the base plus "font/": a base of X/ gives X/font/.
                MyApp.getInstance().getApplicationInstance().getJobManager().addJobInBackground(new FontLoadTask(ApiConfig.mainUdata + "font/"));
            } catch (Exception e) {
                // Any parse or lookup failure is only logged, and in that case the font job is not
                // queued.
                e.printStackTrace();
            } finally {
                Log.e("job done", "--- fetching data firebase");
            }
        }

        public ConfigFetchListener(FirebaseRemoteConfig remoteConfig) {
            this.mFirebaseRemoteConfig = remoteConfig;
        }

        /**
         * The instance whose values were fetched; it is read in onComplete.
         */
        private final FirebaseRemoteConfig mFirebaseRemoteConfig;
    }
}
