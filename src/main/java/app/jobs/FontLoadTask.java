/*
 * Downloads the font list page by page with GET requests and saves each font to the default Realm,
 * as a persisted, network-requiring job. onRun fetches its URL and passes the text to saveFonts,
 * which stores every entry, then either queues a job for the next page or marks this page as the
 * last. The lastPage flag ties the two methods together: saveFonts sets it and onRun's finally
 * block reads it. That block queues a CategoryAuthorJob for the author categories endpoint only
 * after the final page.
 */
package app.jobs;

import android.util.Log;

import app.model.ApiConfig;
import app.model.Font;
import app.model.SaveFontTransaction;

import app.util.RequestHelper;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.realm.Realm;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FontLoadTask extends Job {

    /**
     * Each page gets its own instance, so lastPage starts false on every page.
     */
    public FontLoadTask(String url) {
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
     * Transient, so it stays out of the job's persisted state; it is opened and closed within
     * onRun.
     */
    public transient Realm realm;
    public final String url;

    /**
     * Set only at the end of saveFonts; if parsing or saving throws earlier, it stays false.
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

            OkHttpClient client = new OkHttpClient();

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // The builder has no body set, so the request goes out as a GET.
            Request request = builder.build();
            ResponseBody body = client.newCall(request).execute().body();
            String result = body.string();
            // The same request is also sent asynchronously; its callback ignores the result.
            okhttp3.Call call = client.newCall(request);
            call.enqueue(new FontJobCallback());
            saveFonts(realm, result);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            Log.e("-------", "-------done---GetFontJob---------");
            // This sits in finally, but lastPage is true only when saveFonts reached a null next
            // link, so a failed page never starts the author category job.
            if (lastPage) {
                RequestHelper.getJobManager().addJobInBackground(
                        new CategoryAuthorJob(ApiConfig.baseUrl + "quotesauthorcategories/", "FontJob"));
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
     * A page missing data or links throws before any font is saved. A missing field in one entry
     * throws out of the loop, keeping earlier saves.
     */
    public final void saveFonts(Realm realm, String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        JSONObject links = jsonObject.getJSONObject("links");

        Log.e("----------", "-----font---data----------" + jsonArray.length());


        for (int i = 0; i < jsonArray.length(); i++) {

            Font font = new Font();
            font.setId(jsonArray.getJSONObject(i).getInt("id"));
            font.setThumbnail(jsonArray.getJSONObject(i).getString("thumbnail"));
            font.setEnable(jsonArray.getJSONObject(i).getInt("enable"));
            font.setIsFree(jsonArray.getJSONObject(i).getInt("is_free"));

            font.setCreatedAt(jsonArray.getJSONObject(i).getString("created_at"));
            font.setUpdatedAt(jsonArray.getJSONObject(i).getString("updated_at"));
            font.setDeletedAt(jsonArray.getJSONObject(i).getString("deleted_at"));

            // font_file holds a JSON array; doubled single quotes are stripped first.
            String fontFile = kotlin.text.StringsKt.replace(jsonArray.getJSONObject(i).getString("font_file"), "''", "", false);
            font.setFontFile(fontFile);

            // Only the first element is read; an empty array makes getJSONObject(0) throw, which
            // ends the loop and skips the paging step.
            JSONArray fontFiles = new JSONArray(fontFile);
            font.setDownloadLink(fontFiles.getJSONObject(0).getString("download_link"));
            font.setOriginalName(fontFiles.getJSONObject(0).getString("original_name"));

            try {
                // A failing save is printed and the loop continues with the next font.
                realm.executeTransaction(new SaveFontTransaction(font));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        String next = links.getString("next");
        // A JSON null next link reads back as the text "null", which takes the else branch and
        // marks the last page.
        if (!next.equals("null")) {
            lastPage = false;
            RequestHelper.getJobManager()
                    .addJobInBackground(new FontLoadTask(next));
        } else {
            lastPage = true;
        }
    }
}
