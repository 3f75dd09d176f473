package app.jobs;

import android.util.Log;

import app.ads.AdHelper;

import app.model.QuoteModel;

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
import m.g0;
import m.k0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches quotes filtered by author, one page per run, and queues the next page with the same
 * authorId.
 */
public final class SearchQuotesRequest extends h_2 {

    public SearchQuotesRequest(String search_author, int categoryId) {
        super(createOptions());
        this.url = search_author;
        this.authorId = categoryId;
    }

    public final int authorId;


    private static m_2 createOptions() {
        m_2 params = new m_2(100);
        params.a();
        params.b = true;
        return params;
    }


    public y realm;
    public final String url;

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

            // For authorId 12 this builds
            // {"filters":[{"field":"author_id","operator":"=","value":"12"}]}. The id is sent as a
            // string.
            JSONObject data1 = new JSONObject();
            data1.put("field", "author_id");
            data1.put("operator", "=");
            data1.put("value", String.valueOf(authorId));

            JSONArray search = new JSONArray();
            search.put(data1);

            JSONObject mainObj = new JSONObject();
            mainObj.put("filters", search);

            String json = mainObj.toString();
            // Encode the request body as toRequestBody() does.
            Charset charset = k.r.a.a;
            if (JSON != null) {
                Pattern pattern = c0.a_4;
                Charset mediaTypeCharset = JSON.a(null);
                if (mediaTypeCharset == null) {
                    JSON = c0.c(JSON + "; charset=utf-8");
                } else {
                    charset = mediaTypeCharset;
                }
            }
            byte[] bytes = json.getBytes(charset);
            int length = bytes.length;
            m.n0.c.b(bytes.length, 0, length);
            g0 requestBody = new g0(bytes, JSON, length, 0);

            d0 client = new d0();
            f0.a builder = new f0.a();
            builder.f(url);
            builder.d(requestBody);
            f0 request = builder.a();
            k0 body = ((m.n0.g.e_2) client.a(request)).g().s;
            String str = body.D();
            // The same request is also sent asynchronously; its callback ignores the result.
            m.f call = client.a(request);
            ((m.n0.g.e_2) call).f(new SearchAuthorJobCallback());
            saveAuthorQuotes(realm, str);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Logged whether the page succeeded or failed.
            Log.e("-----------", "-----done---GetSearchAuthorJob-----------");
        }
    }

    @Override
    public o e(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    public final void saveAuthorQuotes(y realm, String result) throws JSONException {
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


            // Unlike the other jobs, a failing save is not caught here. It stops the loop, and no
            // next page is queued.
            AdHelper.saveQuote(realm, quoteModel);

        }
        // This is read only after every item is saved, so one bad item leaves later pages
        // unfetched.
        String next = links.getString("next");
        // A JSON null in next comes back as "null" from getString, which marks the last page.
        if (!next.equals("null")) {
            RequestHelper.getJobManager()
                    .a(new SearchQuotesRequest(next, authorId));
        }
    }
}
