/*
 * Loads quote categories page by page with GET requests and saves each one to the default Realm,
 * as a persisted, network-requiring job. onRun fetches the page and hands the text to
 * saveCategories. That method stores every category in its own transaction and then queues a job
 * for the next page URL. A lastPage flag, set by saveCategories, lets onRun log completion only
 * for the page without a next link. The Realm instance lives for one onRun call and is closed in
 * its finally block.
 */
package app.jobs;

import android.util.Log;

import app.model.QuoteTopic;
import app.model.SaveCategoryTransaction;

import app.util.RequestHelper;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.realm.Realm;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuotesCategoriesRequest extends Job {

    /**
     * Each page is fetched by a fresh instance holding that page's URL.
     */
    public QuotesCategoriesRequest(String url) {
        super(createOptions());
        this.url = url;
    }

    /**
     * Gives the job priority 100, requires network, and has the queue persist it.
     */
    private static Params createOptions() {
        Params params = new Params(100);
        params.requireNetwork();
        params.persist();
        return params;
    }


    /**
     * Transient, so it stays out of the job's persisted state.
     */
    public transient Realm realm;
    public final String url;

    /**
     * Starts false on each page's new instance and is only set by saveCategories.
     */
    public boolean lastPage = false;

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int reason, Throwable throwable) {
    }

    @Override
    public void onRun() throws Throwable {
        try {
            this.realm = Realm.getDefaultInstance();
            MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");
            String json = "";
            // Encode the (empty) request body as toRequestBody() does.
            Charset charset = kotlin.text.Charsets.UTF_8;
            if (JSON != null) {
                Charset mediaTypeCharset = JSON.charset(null);
                if (mediaTypeCharset == null) {
                    JSON = MediaType.Companion.parse(JSON + "; charset=utf-8");
                } else {
                    charset = mediaTypeCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            int length = bytes.length;
            okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);

            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            // No body is attached to the builder, so the request is sent as a GET.
            builder.url(url);

            Request request = builder.build();

            // Blocks the job thread until the response is read in full as text.
            ResponseBody body = client.newCall(request).execute().body();
            String result = body.string();

            // Any exception before this point, including malformed JSON, is rethrown below, so the
            // queue runs this page again.
            saveCategories(realm, result);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // True only if saveCategories got through every record and saw a null next link, so
            // failed pages and middle pages log nothing.
            if (lastPage) {
                Log.e("-------", "-------done---GetCategoryTopicJob---------");
            }
            // Realm is null when getDefaultInstance threw, so close is skipped.
            if (realm != null) {
                realm.close();
            }
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }


    /**
     * data and links are read before the loop, so a page missing either saves nothing. Each
     * category needs all ten fields; a missing or mistyped one throws out of the loop, keeps the
     * earlier saves and queues no next page.
     */
    public final void saveCategories(Realm realm, String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        JSONObject links = jsonObject.getJSONObject("links");
        for (int i = 0; i < jsonArray.length(); i++) {

            QuoteTopic topic = new QuoteTopic();
            topic.setId(jsonArray.getJSONObject(i).getInt("id"));
            topic.setTitle(jsonArray.getJSONObject(i).getString("title"));
            topic.setThumbnail(jsonArray.getJSONObject(i).getString("thumbnail"));
            topic.setPosition(jsonArray.getJSONObject(i).getInt("position"));
            topic.setEnable(jsonArray.getJSONObject(i).getInt("enable"));
            topic.setIsFree(jsonArray.getJSONObject(i).getInt("is_free"));
            topic.setIsNew(jsonArray.getJSONObject(i).getInt("is_new"));
            topic.setCreatedAt(jsonArray.getJSONObject(i).getString("created_at"));
            topic.setUpdatedAt(jsonArray.getJSONObject(i).getString("updated_at"));
            topic.setDeletedAt(jsonArray.getJSONObject(i).getString("deleted_at"));

            try {
                // A failing save is printed and the loop continues with the next category.
                realm.executeTransaction(new SaveCategoryTransaction(topic));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String next = links.getString("next");
        // org.json's getString returns the text "null" for a JSON null, so the last page takes the
        // else branch.
        if (!next.equals("null")) {
            lastPage = false;
            RequestHelper.getJobManager()
                    .addJobInBackground(new QuotesCategoriesRequest(next));
        } else {
            lastPage = true;
        }
    }
}
