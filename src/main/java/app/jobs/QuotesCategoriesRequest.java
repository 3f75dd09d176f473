package app.jobs;

import android.util.Log;

import app.model.QuoteTopic;
import app.model.SaveCategoryTransaction;

import app.util.RequestHelper;

import e.c.a.a.h_2;
import e.c.a.a.m_2;
import e.c.a.a.o;

import app.model.y;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import m.c0;
import m.d0;
import m.f0;
import m.k0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads one page of quote topics per run and queues a new instance for the next page, so a
 * full listing is fetched as a chain of jobs.
 */
public final class QuotesCategoriesRequest extends h_2 {

    public QuotesCategoriesRequest(String cat_quote) {
        super(createOptions());
        this.url = cat_quote;
    }

    private static m_2 createOptions() {
        m_2 params = new m_2(100);
        params.a();
        params.b = true;
        return params;
    }


    public y realm;
    public final String url;

    /**
     * Set only by saveCategories, so it stays false if the page fails before its links are read.
     */
    public boolean lastPage = false;

    @Override
    public void b() {

    }

    @Override
    public void c(int reason, Throwable throwable) {
    }

    @Override
    public void d() {
        try {
            this.realm = y.M();
            c0 JSON = c0.c("application/json; charset=utf-8");
            String json = "";
            c0 mediaType = JSON;
            // Encode the (empty) request body as toRequestBody() does.
            Charset charset = k.r.a.a;
            if (mediaType != null) {
                Pattern pattern = c0.a_4;
                Charset mediaTypeCharset = mediaType.a(null);
                if (mediaTypeCharset == null) {
                    mediaType = c0.c(mediaType + "; charset=utf-8");
                } else {
                    charset = mediaTypeCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            int length = bytes.length;
            m.n0.c.b(bytes.length, 0, length);

            d0 client = new d0();
            f0.a builder = new f0.a();
            builder.f(url);

            f0 request = builder.a();

            k0 body = ((m.n0.g.e_2) client.a(request)).g().s;
            String str = body.D();

            // Any exception before this point, including malformed JSON, is caught below and ends
            // the chain without queuing more pages.
            saveCategories(realm, str);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Logs completion only when this run reached the last page.
            if (lastPage) {
                Log.e("-------", "-------done---GetCategoryTopicJob---------");
            }
        }
    }

    @Override
    public o e(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }


    /**
     * A missing key in any item makes getInt or getString throw. Because links.next is read after
     * the loop, that skips the rest of the page and the next link.
     */
    public final void saveCategories(y realm1, String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        JSONObject links = jsonObject.getJSONObject("links");
        for (int i = 0; i < jsonArray.length(); i++) {

            QuoteTopic tbCategory = new QuoteTopic();
            tbCategory.setId(jsonArray.getJSONObject(i).getInt("id"));
            tbCategory.setTitle(jsonArray.getJSONObject(i).getString("title"));
            tbCategory.setThumbnail(jsonArray.getJSONObject(i).getString("thumbnail"));
            tbCategory.setPosition(jsonArray.getJSONObject(i).getInt("position"));
            tbCategory.setEnable(jsonArray.getJSONObject(i).getInt("enable"));
            tbCategory.setIsFree(jsonArray.getJSONObject(i).getInt("is_free"));
            tbCategory.setIsNew(jsonArray.getJSONObject(i).getInt("is_new"));
            tbCategory.setCreatedAt(jsonArray.getJSONObject(i).getString("created_at"));
            tbCategory.setUpdatedAt(jsonArray.getJSONObject(i).getString("updated_at"));
            tbCategory.setDeletedAt(jsonArray.getJSONObject(i).getString("deleted_at"));

            // A failed save is logged per item, so the remaining items and the next page still go
            // through.
            try {
                realm1.L(new SaveCategoryTransaction(tbCategory));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        String next = links.getString("next");
        // getString returns the text "null" when next holds JSON null, which marks the last page.
        if (!next.equals("null")) {
            lastPage = false;
            RequestHelper.getJobManager()
                    .a(new QuotesCategoriesRequest(next));
        } else {
            lastPage = true;
        }
    }
}
