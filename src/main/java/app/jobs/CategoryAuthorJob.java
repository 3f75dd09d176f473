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

/**
 * Pages authors into Realm, one job per page. On the last page, if source is "FontJob", it starts
 * the quote download.
 */
public final class CategoryAuthorJob extends Job {
    private static Params createParams(String cat_author, String isFrom) {
        Intrinsics.checkNotNullParameter(cat_author, "cat_author");
        Intrinsics.checkNotNullParameter(isFrom, "isFrom");

        Params params = new Params(100);
        params.requireNetwork();
        params.persist();
        return params;
    }

    @Override
    public void onRun() throws Throwable {
        try {

            Realm realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullExpressionValue(realm, "Realm.getDefaultInstance()");
            mRealm = realm;


            String result;

            MediaType JSON = MediaType.Companion.parse("application/json; charset=utf-8");

            String content = "";
            Charset charset = Charsets.UTF_8;
            if (JSON != null) {
                Charset it = JSON.charset(null);
                if (it != null) {
                    charset = it;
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

            Request request = new Request.Builder()
                    .url(cat_author)
                    .build();

            Response response = client.newCall(request).execute();

            result = response.body().string();


            saveAuthors(mRealm, result);


        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // This runs only in the job that parsed the last page. A failed page is rethrown, so
            // the queue runs it again and the chain goes on from there.
            if (finished) {
                Log.e("-------", "-------done---GetCategoryAuthorJob---------");

                // source was null-checked in createParams. Only the exact text "FontJob" chains
                // on; any other value ends after the authors.
                if (source.equals("FontJob")) {

                    Log.e("-------", "---from----FontJob--------");

                    MyApp app = MyApp.getInstance();

                    // The quote pages start from ApiConfig.mainUdata + "quotes/". For example,
                    // "base/" gives "base/quotes/". If the remote config has not set mainUdata
                    // yet, this uses whatever it holds.
                    app.getApplicationInstance().getJobManager().addJobInBackground(new QuotePageJob(ApiConfig.mainUdata + "quotes/"));

                } else {

                    Log.e("-------", "---from---author-fragment--------");

                }
            }
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }

    /**
     * Same page shape as the quote pages. A JSON field error ends the page, but a failed save of
     * one author does not.
     */
    public final void saveAuthors(final Realm mRealm, String result) throws JSONException {
        JSONObject resultObject = new JSONObject(result);

        JSONArray data = resultObject.getJSONArray("data");
        JSONObject links = resultObject.getJSONObject("links");

        int size = data.length();
        for (int f = 0; f < size; f++) {

            final Author cate = new Author();

            cate.setId(data.getJSONObject(f).getInt("id"));

            String title = data.getJSONObject(f).getString("author");

            Intrinsics.checkNotNullExpressionValue(title, "data.getJSONObject(i).getString(\"author\")");

            Intrinsics.checkNotNullParameter(title, "<set-?>");
            cate.setAuthor(title);

            String thumb = data.getJSONObject(f).getString("thumbnail");

            Intrinsics.checkNotNullExpressionValue(thumb, "data.getJSONObject(i).getString(\"thumbnail\")");

            Intrinsics.checkNotNullParameter(thumb, "<set-?>");
            cate.setThumbnail(thumb);


            cate.setPosition(data.getJSONObject(f).getInt("position"));

            cate.setEnable(data.getJSONObject(f).getInt("enable"));

            cate.setFree(data.getJSONObject(f).getInt("is_free"));

            cate.setNew(data.getJSONObject(f).getInt("is_new"));

            String created = data.getJSONObject(f).getString("created_at");
            Intrinsics.checkNotNullExpressionValue(created, "data.getJSONObject(i).getString(\"created_at\")");

            Intrinsics.checkNotNullParameter(created, "<set-?>");
            cate.setCreatedAt(created);


            String updated = data.getJSONObject(f).getString("updated_at");
            Intrinsics.checkNotNullExpressionValue(updated, "data.getJSONObject(i).getString(\"updated_at\")");

            Intrinsics.checkNotNullParameter(updated, "<set-?>");
            cate.setUpdatedAt(updated);

            String deleted = data.getJSONObject(f).getString("deleted_at");
            Intrinsics.checkNotNullExpressionValue(deleted, "data.getJSONObject(i).getString(\"deleted_at\")");

            Intrinsics.checkNotNullParameter(deleted, "<set-?>");
            cate.setDeletedAt(deleted);

            // Each author is written in its own transaction. A failure is logged and the loop goes
            // on, so one page can be partly stored.
            Intrinsics.checkNotNullParameter(mRealm, "realm");
            Intrinsics.checkNotNullParameter(cate, "tbCategory");
            try {
                mRealm.executeTransaction(new CategoryAuthorTransaction(cate));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        String next_page = links.getString("next");
        // A JSON null "next" reads as the text "null", and that marks the last page.
        if (!next_page.equals("null")) {

            finished = false;

            MyApp app = MyApp.getInstance();

            // source is passed on so the final page's job can still decide whether to chain to the
            // quotes.
            app.getApplicationInstance().getJobManager().addJobInBackground(new CategoryAuthorJob(next_page, source));

        } else {
            finished = true;
        }

    }

    /**
     * cat_author is the full page address. isFrom is kept as source and only compared with
     * "FontJob".
     */
    public CategoryAuthorJob(String cat_author, String isFrom) {
        super(createParams(cat_author, isFrom));
        this.cat_author = cat_author;
        this.finished = false;
        this.source = isFrom;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int i, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return null;
    }

    public final String cat_author;
    public final String source;
    public boolean finished;

    public transient Realm mRealm;
}
