/*
 * Fetches quotes for one author page by page and saves them to the default Realm, as a persisted,
 * network-requiring job. onRun posts a filter on author_id, reads the response synchronously and
 * passes the text to saveAuthorQuotes. saveAuthorQuotes stores each quote through
 * AdHelper.saveQuote and then queues a new job for the next page with the same author. The chain
 * stops when the server returns a null next link or when parsing or saving throws. The Realm
 * instance is opened and closed within each onRun call.
 */
package app.jobs;

import android.util.Log;

import app.ads.AdHelper;

import app.model.QuoteModel;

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
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchQuotesRequest extends Job {

    /**
     * authorId is copied into each follow-up job, so every page repeats the same filter.
     */
    public SearchQuotesRequest(String url, int authorId) {
        super(createOptions());
        this.url = url;
        this.authorId = authorId;
    }

    /**
     * Sent as a string; for example, 42 becomes "value":"42".
     */
    public final int authorId;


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
     * Transient, so it stays out of the job's persisted state; it is set at the start of onRun.
     */
    public transient Realm realm;
    public final String url;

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

            JSONObject data = new JSONObject();
            data.put("field", "author_id");
            data.put("operator", "=");
            // With authorId 42 the body is
            // {"filters":[{"field":"author_id","operator":"=","value":"42"}]}.
            data.put("value", String.valueOf(authorId));

            JSONArray search = new JSONArray();
            search.put(data);

            JSONObject mainObj = new JSONObject();
            mainObj.put("filters", search);

            String json = mainObj.toString();
            // Encode the request body as toRequestBody() does.
            Charset charset = kotlin.text.Charsets.UTF_8;
            // The parsed type already names charset=utf-8, so the else branch keeps UTF-8; the
            // first branch only runs for a type without a charset parameter.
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
            // An offset of 0 and a count equal to the array length always lie in bounds.
            okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
            RequestBody requestBody = RequestBody.create(bytes, JSON, 0, length);

            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.post(requestBody);
            Request request = builder.build();
            // execute() blocks the job thread until the response arrives, and string() reads the
            // whole body as text.
            ResponseBody body = client.newCall(request).execute().body();
            String result = body.string();
            // The same request is also sent asynchronously; its callback ignores the result.
            okhttp3.Call call = client.newCall(request);
            call.enqueue(new SearchAuthorJobCallback());
            saveAuthorQuotes(realm, result);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Rethrown after printing, so the exception reaches the job queue; the finally block
            // still runs and closes the Realm.
            throw ex;
        } finally {
            Log.e("-----------", "-----done---GetSearchAuthorJob-----------");
            // Realm is null when getDefaultInstance threw before assigning it.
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
     * data and links are read before the loop, so a page missing either saves nothing. A missing
     * or mistyped field in any quote throws a JSONException at that record.
     */
    public final void saveAuthorQuotes(Realm realm, String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        JSONObject links = jsonObject.getJSONObject("links");

        Log.e("----------", "-----author search quote---data----------" + jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            QuoteModel quoteModel = new QuoteModel();
            quoteModel.setId(jsonArray.getJSONObject(i).getInt("id"));
            quoteModel.setQuote(jsonArray.getJSONObject(i).getString("quote"));
            quoteModel.setQuotesId(jsonArray.getJSONObject(i).getInt("quotes_id"));
            quoteModel.setAuthorId(jsonArray.getJSONObject(i).getInt("author_id"));

            quoteModel.setEnable(jsonArray.getJSONObject(i).getInt("enable"));
            quoteModel.setIsFree(jsonArray.getJSONObject(i).getInt("is_free"));
            quoteModel.setIsNew(jsonArray.getJSONObject(i).getInt("is_new"));

            quoteModel.setCreatedAt(jsonArray.getJSONObject(i).getString("created_at"));
            quoteModel.setUpdatedAt(jsonArray.getJSONObject(i).getString("updated_at"));
            quoteModel.setDeletedAt(jsonArray.getJSONObject(i).getString("deleted_at"));


            // As in the other quote jobs, a failing save is not caught here. It stops the loop, and
            // no next page is queued.
            AdHelper.saveQuote(realm, quoteModel);

        }
        String next = links.getString("next");
        // A JSON null next link reads back from getString as the text "null", which ends the chain
        // on the last page.
        if (!next.equals("null")) {
            RequestHelper.getJobManager()
                    .addJobInBackground(new SearchQuotesRequest(next, authorId));
        }
    }
}
