/*
 * Downloads one page of authors from a paged JSON endpoint and stores each author in the default
 * Realm. While the response names a next page, it queues another job of the same kind for that
 * page, so one starting job walks the whole list. onRun fetches the page and hands the body to
 * saveAuthors, which writes the rows and sets finished only when the page has no next link. The
 * finally block of onRun reads that flag: the last page's job logs completion and, when source is
 * "FontJob", starts the quote download chain. The Realm opened in onRun is held in mRealm and
 * closed in that same finally block.
 */
package app.jobs;

import android.util.Log;

import app.model.ApiConfig;
import app.model.Author;
import app.model.CategoryAuthorTransaction;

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

public final class CategoryAuthorJob extends Job {
    /**
     * Builds the queue settings: priority 100, run only while a network is available, and
     * persisted so a queued page survives an app restart. Both arguments must be non-null; source
     * matters here because the finally block of onRun calls equals on it.
     */
    private static Params createParams(String url, String source) {
        Intrinsics.checkNotNullParameter(url, "cat_author");
        Intrinsics.checkNotNullParameter(source, "isFrom");

        Params params = new Params(100);
        params.requireNetwork();
        params.persist();
        return params;
    }

    @Override
    public void onRun() throws Throwable {
        try {

            // Realm instances are per thread and reference counted, so this one is released in the
            // finally block; keeping it in mRealm lets that block reach it even after an
            // exception.
            Realm realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");
            mRealm = realm;


            String result;

            MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");

            String content = "";
            Charset charset = Charsets.UTF_8;
            if (JSON != null) {
                Charset mediaTypeCharset = JSON.charset(null);
                if (mediaTypeCharset != null) {
                    charset = mediaTypeCharset;
                } else {
                    charset = Charsets.UTF_8;

                    JSON = MediaType.Companion.parse(JSON + "; charset=utf-8");


                }
            }
            byte[] bytes = content.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");

            int size = bytes.length;

            Intrinsics.checkNotNullParameter(bytes, "$this$toRequestBody");
            Util.checkOffsetAndCount((long) bytes.length, 0, (long) size);


            OkHttpClient client = new OkHttpClient();

            // cat_author is the full page address, either the first one given by the caller or the
            // next link of a previous page, used unchanged.
            Request request = new Request.Builder()
                    .url(cat_author)
                    .build();

            Response response = client.newCall(request).execute();

            result = response.body().string();


            saveAuthors(mRealm, result);


        } catch (Exception e) {
            // A network or JSON failure is logged and rethrown so the queue sees the job as
            // failed. finished is still false at that point, so the finally block does not start
            // the follow-up chain.
            e.printStackTrace();
            throw e;
        } finally {
            // This runs only in the job that parsed the last page. A failed page is rethrown, so
            // the queue runs it again and the chain goes on from there.
            if (finished) {
                Log.e("-------", "-------done---GetCategoryAuthorJob---------");

                // Only a chain begun from the font job moves on to quotes; a chain begun elsewhere
                // just logs. Each page job passes source to the next, so the last page still
                // carries the value the first job got.
                if (source.equals("FontJob")) {

                    Log.e("-------", "---from----FontJob--------");

                    MyApp app = MyApp.getInstance();

                    // Starts the quote chain at the quotes path under whatever API base
                    // ApiConfig.mainUdata holds at this moment.
                    app.getApplicationInstance().getJobManager().addJobInBackground(new QuotePageJob(ApiConfig.mainUdata + "quotes/"));

                } else {

                    Log.e("-------", "---from---author-fragment--------");

                }
            }
            // mRealm is null if getDefaultInstance threw, hence the check.
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    /**
     * Parses one page: a top-level object with a data array of author objects and a links object.
     * getInt and getString throw JSONException when a key is absent. That ends the rest of the
     * page and propagates to onRun, while authors written before that point stay saved.
     */
    public final void saveAuthors(final Realm realm, String result) throws JSONException {
        JSONObject resultObject = new JSONObject(result);

        JSONArray data = resultObject.getJSONArray("data");
        JSONObject links = resultObject.getJSONObject("links");

        int size = data.length();
        for (int i = 0; i < size; i++) {

            final Author author = new Author();

            author.setId(data.getJSONObject(i).getInt("id"));

            String title = data.getJSONObject(i).getString("author");

            Intrinsics.checkNotNullExpressionValue(title, "data.getJSONObject(i).getString(\"author\")");

            Intrinsics.checkNotNullParameter(title, "<set-?>");
            author.setAuthor(title);

            String thumb = data.getJSONObject(i).getString("thumbnail");

            Intrinsics.checkNotNullExpressionValue(thumb, "data.getJSONObject(i).getString(\"thumbnail\")");

            Intrinsics.checkNotNullParameter(thumb, "<set-?>");
            author.setThumbnail(thumb);


            author.setPosition(data.getJSONObject(i).getInt("position"));

            author.setEnable(data.getJSONObject(i).getInt("enable"));

            author.setFree(data.getJSONObject(i).getInt("is_free"));

            author.setNew(data.getJSONObject(i).getInt("is_new"));

            String created = data.getJSONObject(i).getString("created_at");
            Intrinsics.checkNotNullExpressionValue(created, "data.getJSONObject(i).getString(\"created_at\")");

            Intrinsics.checkNotNullParameter(created, "<set-?>");
            author.setCreatedAt(created);


            String updated = data.getJSONObject(i).getString("updated_at");
            Intrinsics.checkNotNullExpressionValue(updated, "data.getJSONObject(i).getString(\"updated_at\")");

            Intrinsics.checkNotNullParameter(updated, "<set-?>");
            author.setUpdatedAt(updated);

            String deleted = data.getJSONObject(i).getString("deleted_at");
            Intrinsics.checkNotNullExpressionValue(deleted, "data.getJSONObject(i).getString(\"deleted_at\")");

            Intrinsics.checkNotNullParameter(deleted, "<set-?>");
            author.setDeletedAt(deleted);

            Intrinsics.checkNotNullParameter(realm, "realm");
            Intrinsics.checkNotNullParameter(author, "tbCategory");
            // Each author is written in its own transaction, so a failed write is logged and
            // skipped and the loop moves on to the next author.
            try {
                realm.executeTransaction(new CategoryAuthorTransaction(author));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // getString returns a JSON null as the text "null", and that text marks the last page. For
        // example, {"next": null} sets finished and ends the chain, while a URL string queues a
        // job for that URL with the same source.
        String nextPage = links.getString("next");
        if (!nextPage.equals("null")) {

            finished = false;

            MyApp app = MyApp.getInstance();

            app.getApplicationInstance().getJobManager().addJobInBackground(new CategoryAuthorJob(nextPage, source));

        } else {
            finished = true;
        }

    }

    /**
     * url is the full page address, kept in cat_author. source is only compared with
     * "FontJob".
     */
    public CategoryAuthorJob(String url, String source) {
        super(createParams(url, source));
        this.cat_author = url;
        // finished starts false, so a job that fails before saveAuthors completes never runs the
        // end-of-chain step.
        this.finished = false;
        this.source = source;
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

    public final String cat_author;
    public final String source;
    public boolean finished;

    /**
     * transient keeps the Realm out of the serialized form of this persisted job; it is set anew
     * on each run.
     */
    public transient Realm mRealm;
}
