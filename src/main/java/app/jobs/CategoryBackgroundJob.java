/*
 * Downloads one page of background categories from a paged JSON endpoint into the default Realm.
 * While the response links to a next page, it queues a job for that page, so a single starting job
 * walks the whole list. onRun opens a Realm, fetches url with a GET and passes the body to
 * saveBackgrounds, which writes each category and sets finished on the last page. The finally
 * block of onRun logs when finished is set and closes the Realm. Unlike the author chain, the last
 * page here starts no further work.
 */
package app.jobs;

import android.util.Log;

import app.model.BackgroundCategory;
import app.model.CategoryBackgroundTransaction;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.almenia.quotescreator.MyApp;

import io.realm.Realm;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryBackgroundJob extends Job {
    /**
     * Priority 100, runs only with network, and persisted so it survives a restart; url must be
     * non-null.
     */
    private static Params createParams(String url) {
        Intrinsics.checkNotNullParameter(url, "cat_background");
        Params params = new Params(100);
        params.requireNetwork();
        params.persist();
        return params;
    }

    @Override
    public void onRun() throws Throwable {
        try {

            // Held in mRealm so the finally block can close it even when the fetch or parse
            // throws; an instance left open keeps this thread's reference count raised.
            Realm realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");
            mRealm = realm;

            String result;

            MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");

            String content = "";
            Charset charset = Charsets.UTF_8;
            if (JSON != null) {
                Charset mediaTypeCharset = JSON.charset(null);
                if (mediaTypeCharset == null) {
                    charset = Charsets.UTF_8;

                    JSON = MediaType.Companion.parse(JSON + "; charset=utf-8");

                } else {
                    charset = mediaTypeCharset;
                }
            }

            byte[] bytes = content.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");

            int size = bytes.length;

            Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
            Util.checkOffsetAndCount((long) bytes.length, 0, (long) size);

            OkHttpClient client = new OkHttpClient();
            // url is the complete page address, either the first one given by the caller or a next
            // link from the previous page.
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = client.newCall(request).execute();

            result = response.body().string();


            saveBackgrounds(mRealm, result);


        } catch (Exception e) {
            // Rethrown after logging so the job counts as failed; finished stays false, so nothing
            // is logged as done.
            e.printStackTrace();
            throw e;
        } finally {
            if (finished) {
                Log.e("-------", "-------done---GetCategoryBackgroundJob---------");
            }
            // Null only if getDefaultInstance itself threw.
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    /**
     * Expects an object with a data array and a links object holding next. Each data entry needs
     * id, title, thumbnail, position, enable, is_free and the three timestamp strings. A missing
     * key throws JSONException out of the loop, leaving earlier entries of the page stored and no
     * next page queued.
     */
    public final void saveBackgrounds(final Realm realm, String result) throws JSONException {
        Intrinsics.checkNotNullParameter(realm, "realm");
        Intrinsics.checkNotNullParameter(result, "result");
        JSONObject resultObject = new JSONObject(result);

        JSONArray data = resultObject.getJSONArray("data");

        JSONObject links = resultObject.getJSONObject("links");

        int size = data.length();
        for (int i = 0; i < size; i++) {

            final BackgroundCategory category = new BackgroundCategory();

            category.setId(data.getJSONObject(i).getInt("id"));

            String title = data.getJSONObject(i).getString("title");

            Intrinsics.checkNotNullExpressionValue(title, "data.getJSONObject(i).getString(\"title\")");

            Intrinsics.checkNotNullParameter(title, "<set-?>");
            category.setTitle(title);


            String thumb = data.getJSONObject(i).getString("thumbnail");

            Intrinsics.checkNotNullExpressionValue(thumb, "data.getJSONObject(i).getString(\"thumbnail\")");

            Intrinsics.checkNotNullParameter(thumb, "<set-?>");
            category.setThumbnail(thumb);

            category.setPosition(data.getJSONObject(i).getInt("position"));

            category.setEnable(data.getJSONObject(i).getInt("enable"));

            category.setFree(data.getJSONObject(i).getInt("is_free"));

            String created = data.getJSONObject(i).getString("created_at");
            Intrinsics.checkNotNullExpressionValue(created, "data.getJSONObject(i).getString(\"created_at\")");

            Intrinsics.checkNotNullParameter(created, "<set-?>");
            category.setCreatedAt(created);


            String updated = data.getJSONObject(i).getString("updated_at");
            Intrinsics.checkNotNullExpressionValue(updated, "data.getJSONObject(i).getString(\"updated_at\")");

            Intrinsics.checkNotNullParameter(updated, "<set-?>");
            category.setUpdatedAt(updated);

            String deleted = data.getJSONObject(i).getString("deleted_at");
            Intrinsics.checkNotNullExpressionValue(deleted, "data.getJSONObject(i).getString(\"deleted_at\")");

            Intrinsics.checkNotNullParameter(deleted, "<set-?>");
            category.setDeletedAt(deleted);


            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(category, "tbCategory");
            // One transaction per category: a write failure is logged, that category is skipped,
            // and the rest of the page still goes in.
            try {

                realm.executeTransaction(new CategoryBackgroundTransaction(category));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // getString turns a JSON null into the text "null", so that text means last page and
        // finished becomes true. Any other string is taken as the next page URL and a new job for
        // it is queued.
        String nextPage = links.getString("next");
        if (!nextPage.equals("null")) {

            finished = false;
            MyApp app = MyApp.getInstance();

            app.getApplicationInstance().getJobManager().addJobInBackground(new CategoryBackgroundJob(nextPage));

        } else {
            finished = true;
        }

    }

    public CategoryBackgroundJob(String url) {
        super(createParams(url));
        this.url = url;
        // finished starts false and is set only by saveBackgrounds.
        finished = false;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return null;
    }

    public final String url;
    public boolean finished;

    /**
     * transient because this job is persisted and a Realm is not part of its saved state; it is
     * reopened on each run.
     */
    public transient Realm mRealm;
}
