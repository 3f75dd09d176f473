/*
 * Downloads one page of quotes from a paged JSON endpoint and saves each quote through
 * RealmHelper.saveQuote into the default Realm. While the response links to a next page, it queues
 * a job for that page. onRun opens the Realm, fetches url and calls saveQuotes, which sets
 * finished when the page has no next link. The finally block then logs completion in that case and
 * closes the Realm. Among the files here, CategoryAuthorJob starts this chain once its last author
 * page is stored.
 */
package app.jobs;

import android.util.Log;

import app.db.RealmHelper;
import app.model.QuoteModel;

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

public final class QuotePageJob extends Job {
    /**
     * Priority 100, needs a network, persisted so a queued page survives a restart; url must be
     * non-null.
     */
    private static Params createParams(String url) {
        Intrinsics.checkNotNullParameter(url, "a_quote");
        Params params = new Params(100);
        params.requireNetwork();
        params.persist();
        return params;
    }

    @Override
    public void onRun() throws Throwable {
        try {

            // Kept in mRealm so the finally block can close it on both success and failure.
            Realm realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");

            mRealm = realm;
            String result = null;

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

            // url is used unchanged: the first page address or the next link from the previous
            // page.
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = client.newCall(request).execute();

            result = response.body().string();

            saveQuotes(mRealm, result);

        } catch (Exception e) {
            // Rethrown so the queue sees the failure; finished stays false, so no completion is
            // logged.
            e.printStackTrace();
            throw e;
        } finally {
            if (this.finished) {
                Log.e("-------", "-------done---GetAllQuoteJob---------");
            }
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    /**
     * Expects a data array and a links object. Each quote needs id, quote, quotes_id, author_id,
     * enable, is_free, is_new and the three timestamp strings. A missing key throws JSONException,
     * which ends the page with earlier quotes already passed to saveQuote and no next job queued.
     */
    public final void saveQuotes(final Realm realm, String result) throws JSONException {
        JSONObject resultObject = new JSONObject(result);

        JSONArray data = resultObject.getJSONArray("data");

        JSONObject links = resultObject.getJSONObject("links");

        int size = data.length();

        for (int i = 0; i < size; i++) {
            final QuoteModel quote = new QuoteModel();

            quote.setId(data.getJSONObject(i).getInt("id"));

            String quoteText = data.getJSONObject(i).getString("quote");

            Intrinsics.checkNotNullExpressionValue(quoteText, "data.getJSONObject(i).getString(\"quote\")");

            quote.setQuote(quoteText);

            quote.setQuotesId(data.getJSONObject(i).getInt("quotes_id"));

            quote.setAuthorId(data.getJSONObject(i).getInt("author_id"));

            quote.setEnable(data.getJSONObject(i).getInt("enable"));

            quote.setFree(data.getJSONObject(i).getInt("is_free"));

            quote.setNew(data.getJSONObject(i).getInt("is_new"));

            String created = data.getJSONObject(i).getString("created_at");
            Intrinsics.checkNotNullExpressionValue(created, "data.getJSONObject(i).getString(\"created_at\")");

            quote.setCreatedAt(created);

            String updated = data.getJSONObject(i).getString("updated_at");

            Intrinsics.checkNotNullExpressionValue(updated, "data.getJSONObject(i).getString(\"updated_at\")");

            quote.setUpdatedAt(updated);

            String deleted = data.getJSONObject(i).getString("deleted_at");

            Intrinsics.checkNotNullExpressionValue(deleted, "data.getJSONObject(i).getString(\"deleted_at\")");

            quote.setDeletedAt(deleted);

            // Exceptions from saveQuote are not caught in this loop, so one of them ends the page
            // and propagates to onRun.
            RealmHelper.saveQuote(realm, quote);

        }

        // A JSON null next comes back from getString as the text "null" and marks the last page;
        // any other value is taken as the next page URL.
        String nextPage = links.getString("next");
        if (!nextPage.equals("null")) {

            finished = false;
            MyApp app = MyApp.getInstance();

            app.getApplicationInstance().getJobManager().addJobInBackground(new QuotePageJob(nextPage));

        } else {
            finished = true;
        }

    }

    /**
     * url is the full page address, which is used as is for the request.
     */
    public QuotePageJob(String url) {
        super(createParams(url));
        this.url = url;
        // finished starts false and is set only by saveQuotes.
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
     * transient so the persisted job does not carry a Realm; a fresh one is opened on each run.
     */
    public transient Realm mRealm;
}
