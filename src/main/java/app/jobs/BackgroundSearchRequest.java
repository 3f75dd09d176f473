/*
 * Fetches one page of backgrounds for a category from a JSON API and stores each record in the
 * default Realm, as a persisted, network-requiring background job. onRun builds a POST body that
 * filters on category_id, reads the response synchronously and hands the text to saveBackgrounds.
 * saveBackgrounds writes each record in its own transaction, then queues a new job for the next
 * page URL. A category is walked one page per job until the server reports no next link. The Realm
 * field is opened and closed within onRun and is only valid while that call runs.
 */
package app.jobs;

import android.util.Log;

import app.model.Background;
import app.model.SaveBackgroundTransaction;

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

public final class BackgroundSearchRequest extends Job {

    /**
     * url is the page to fetch; categoryId is copied into every follow-up job, so each page sends
     * the same filter.
     */
    public BackgroundSearchRequest(String url, int categoryId) {
        super(createOptions());
        this.url = url;
        this.categoryId = categoryId;
    }

    /**
     * Sent as a string in the filter; for example, 7 becomes "value":"7".
     */
    public final int categoryId;


    /**
     * Gives the job priority 100, makes it wait for network, and has the queue keep it across
     * restarts.
     */
    private static Params createOptions() {
        Params params = new Params(100);
        params.requireNetwork();
        params.persist();
        return params;
    }


    /**
     * Transient, so it stays out of the job's persisted state; it is set at the start of onRun and
     * closed in that method's finally block.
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
            data.put("field", "category_id");
            data.put("operator", "=");
            // With categoryId 7 the body becomes
            // {"filters":[{"field":"category_id","operator":"=","value":"7"}]}.
            data.put("value", String.valueOf(categoryId));

            JSONArray search = new JSONArray();
            search.put(data);

            JSONObject mainObj = new JSONObject();
            mainObj.put("filters", search);

            String json = mainObj.toString();
            // Encode the request body as toRequestBody() does.
            Charset charset = kotlin.text.Charsets.UTF_8;
            // The parsed type already carries charset=utf-8, so the else branch keeps UTF-8; the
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
            call.enqueue(new SearchBackgroundJobCallback());
            saveBackgrounds(realm, result);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Rethrown after printing, so the exception reaches the job queue; the finally block
            // still closes the Realm.
            throw ex;
        } finally {
            Log.e("-----------", "-----done---GetSearchBackgoundJob-----------");

            // Realm is null when getDefaultInstance threw before assigning it, so close is
            // skipped.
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
     * Both data and links must be present, or a JSONException is thrown before anything is saved.
     * A missing or mistyped field in any record throws out of the loop; the page's earlier records
     * stay stored and no next page is queued.
     */
    public final void saveBackgrounds(Realm realm, String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        JSONObject links = jsonObject.getJSONObject("links");

        Log.e("----------", "-----background---data----------" + jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            Background background = new Background();
            background.setId(jsonArray.getJSONObject(i).getInt("id"));
            background.setCategoryId(jsonArray.getJSONObject(i).getInt("category_id"));

            background.setThumbnail(jsonArray.getJSONObject(i).getString("thumbnail"));
            background.setEnable(jsonArray.getJSONObject(i).getInt("enable"));
            background.setIsFree(jsonArray.getJSONObject(i).getInt("is_free"));
            background.setCreatedAt(jsonArray.getJSONObject(i).getString("created_at"));
            background.setUpdatedAt(jsonArray.getJSONObject(i).getString("updated_at"));
            background.setDeletedAt(jsonArray.getJSONObject(i).getString("deleted_at"));
            background.setBackground(jsonArray.getJSONObject(i).getString("background"));


            try {
                // Each record gets its own transaction; a failing save is printed and the loop
                // moves on to the next record.
                realm.executeTransaction(new SaveBackgroundTransaction(background));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        String next = links.getString("next");
        // org.json's getString turns a JSON null into the text "null", so a null next link on the
        // last page ends the chain here.
        if (!next.equals("null")) {
            RequestHelper.getJobManager().addJobInBackground(new BackgroundSearchRequest(next, categoryId));
        }
    }
}
