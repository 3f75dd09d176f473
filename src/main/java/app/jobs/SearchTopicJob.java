/*
 * Fetches the quotes whose quotes_id matches one id, page by page, in a persisted background job
 * that needs the network, and stores each quote in Realm. onRun opens a Realm instance, posts a
 * JSON filter to url, reads the reply and hands it to saveResults, then closes the instance in
 * finally. saveResults saves each item of the data array through AdHelper.saveQuote. It then
 * queues a new job with the same id for links.next, until that link is JSON null.
 */
package app.jobs;

import android.util.Log;

import app.ads.AdHelper;
import app.model.QuoteModel;
import app.util.RequestHelper;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.realm.Realm;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchTopicJob extends Job {

    /**
     * Marked transient so Java serialization of the persisted job skips it; onRun assigns a fresh
     * instance each run and closes it before returning.
     */
    public transient Realm realm;
    public final String url;
    public final int quoteId;


    public SearchTopicJob(String url, int quoteId) {
        super(newConfig());
        this.url = url;
        this.quoteId = quoteId;
    }

    /**
     * Priority 100, run only when a network connection is available, and persisted so the queued
     * job outlives a process restart.
     */
    private static Params newConfig() {
        Params config = new Params(100);
        config.requireNetwork();
        config.persist();
        return config;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void onRun() throws Throwable {
        try {


            realm = Realm.getDefaultInstance();
            String result=null;


            OkHttpClient client = new OkHttpClient();
            MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");
            // For quoteId 42 this builds
            // {"filters":[{"field":"quotes_id","operator":"=","value":"42"}]}; the id is sent as a
            // string, not a number.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("field", "quotes_id");
            jsonObject.put("operator", "=");
            jsonObject.put("value", String.valueOf(quoteId));

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);

            JSONObject mainObj = new JSONObject();
            mainObj.put("filters", jsonArray);

            String bodyText = mainObj.toString();
            // Encode with the media type's charset; without one, UTF-8 is used and added to the type
            Charset charset = StandardCharsets.UTF_8;
            if (JSON != null) {
                Charset mediaCharset = JSON.charset(null);
                if (mediaCharset == null) {
                    JSON = MediaType.Companion.parse(JSON + "; charset=utf-8");
                } else {
                    charset = mediaCharset;
                }
            }
            // The type parsed above already names utf-8, so charset(null) returns UTF-8 and the
            // body is UTF-8 encoded.
            byte[] bytes = bodyText.getBytes(charset);
            okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, bytes.length);
            RequestBody body = RequestBody.create(bytes, JSON, 0, bytes.length);
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.post(body);
            Request request = builder.build();
            // Synchronous call on the job's thread; a null body fails the checkNotNull below with
            // NullPointerException before string() is read.
            Response response = client.newCall(request).execute();
            kotlin.jvm.internal.Intrinsics.checkNotNull(response.body());
            result = response.body().string();

            client.newCall(request).enqueue(new TopicSearchCallback());

            saveResults(realm,result);


        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing after printing lets the job queue see the run as failed rather than
            // finished.
            throw e;
        } finally {
            Log.e("-----------", "-----done---GetSearchTopicJob-----------");
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Needs a top-level object with a data array and a links object. A missing key, or a missing
     * or mistyped field in any item, throws JSONException and stops at that item, so no next page
     * is queued.
     */
    public final void saveResults(Realm realm, String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        final JSONArray data = object.getJSONArray("data");
        JSONObject links = object.getJSONObject("links");
        Log.e("----------","-----topic search quote---data----------"+data.length());

        int i = 0;
        for (int count = data.length(); i < count; ++i) {
            QuoteModel quoteModel = new QuoteModel();
            quoteModel.setId(data.getJSONObject(i).getInt("id"));
            String quote = data.getJSONObject(i).getString("quote");
            quoteModel.setQuote(quote);
            quoteModel.setQuotesId(data.getJSONObject(i).getInt("quotes_id"));
            quoteModel.setAuthorId(data.getJSONObject(i).getInt("author_id"));
            quoteModel.setEnable(data.getJSONObject(i).getInt("enable"));
            quoteModel.setIsFree(data.getJSONObject(i).getInt("is_free"));
            quoteModel.setIsNew(data.getJSONObject(i).getInt("is_new"));
            String createdAt = data.getJSONObject(i).getString("created_at");
            quoteModel.setCreatedAt(createdAt);
            String updatedAt = data.getJSONObject(i).getString("updated_at");
            quoteModel.setUpdatedAt(updatedAt);
            // A JSON null here comes back from getString as the text "null", and that text is what
            // setDeletedAt receives.
            String deletedAt = data.getJSONObject(i).getString("deleted_at");
            quoteModel.setDeletedAt(deletedAt);

            AdHelper.saveQuote(realm, quoteModel);

        }

        // A JSON null next link is read as the string "null", which ends the paging; a missing
        // next key throws instead.
        String nextPageUrl = links.getString("next");
        if (!nextPageUrl.equals("null")) {
            JobManager queue = RequestHelper.getJobManager();
            queue.addJobInBackground(new SearchTopicJob(nextPageUrl,quoteId));
        }
    }
}
