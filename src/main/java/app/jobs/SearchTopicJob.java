package app.jobs;

import android.util.Log;

import app.ads.AdHelper;
import app.quote.QuoteModel;
import common.RequestHelper;
import e.c.a.a.h_2;
import e.c.a.a.j_2;
import e.c.a.a.m_2;
import e.c.a.a.o;

import app.model.y;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import m.c0;
import m.d0;
import m.f0;
import m.g0;
import m.i0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a quotes_id filter to url, saves each quote returned, and queues the same job for the next
 * page until links.next reads "null".
 */
public final class SearchTopicJob extends h_2 {

    public y realm;
    /**
     * Holds either the first page URL or a next-page URL taken from an earlier response.
     */
    public final String url;
    public final int quoteId;


    public SearchTopicJob(String searchAuthor, int quoteId) {
        super(newConfig());
        this.url = searchAuthor;
        this.quoteId = quoteId;
    }

    private static m_2 newConfig() {
        m_2 config = new m_2(100);
        config.a();
        config.b = true;
        return config;
    }

    @Override
    public void b() {

    }

    @Override
    public void c(int currentRunCount, Throwable throwable) {
    }

    @Override
    public o e(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    @Override
    public void d() {
        try {


            realm = y.M();
            String strResult=null;

            String url = this.url;

            d0 client = new d0();
            c0 JSON = c0.c("application/json; charset=utf-8");
            JSONObject jsonObject = new JSONObject();
            // Builds {"filters":[{"field":"quotes_id","operator":"=","value":"42"}]} for quoteId
            // 42; the value goes out as a string, not a number.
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
                Charset mediaCharset = JSON.a(null);
                if (mediaCharset == null) {
                    JSON = c0.c(JSON + "; charset=utf-8");
                } else {
                    charset = mediaCharset;
                }
            }
            // The body length is the byte count, not the character count, so multi-byte characters
            // are sized correctly.
            byte[] bytes = bodyText.getBytes(charset);
            m.n0.c.b(bytes.length, 0, bytes.length);
            g0 body = new g0(bytes, JSON, bytes.length, 0);
            f0.a builder = new f0.a();
            builder.f(url);
            builder.d(body);
            f0 request = builder.a();
            i0 response = ((m.n0.g.e_2) client.a(request)).g();
            k.m.b.d.c(response.s);
            strResult = response.s.D();

            ((m.n0.g.e_2) client.a(request)).f(new TopicSearchCallback());

            // Runs only after the blocking response is read; any earlier exception skips both
            // saving and paging.
            saveResults(realm,strResult);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Logged on success and on failure alike.
            Log.e("-----------", "-----done---GetSearchTopicJob-----------");
        }
    }

    /**
     * Needs a "data" array and a "links" object. "links" is read before the loop, so without it
     * nothing is saved. A row missing a key throws, which keeps earlier rows and skips later rows
     * and paging.
     */
    public final void saveResults(y realm, String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        final JSONArray data = object.getJSONArray("data");
        JSONObject links = object.getJSONObject("links");
        Log.e("----------","-----topic search quote---data----------"+data.length());

        int i = 0;
        // An empty "data" array saves nothing but still checks for a next page.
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
            // org.json getString returns the text "null" for a JSON null, so a quote that was
            // never deleted stores "null".
            String deletedAt = data.getJSONObject(i).getString("deleted_at");
            quoteModel.setDeletedAt(deletedAt);

            AdHelper.saveQuote(realm, quoteModel);

        }

        String nextPageUrl = links.getString("next");
        // A JSON null "next" comes back as "null" and ends the chain. A missing "next" key throws
        // instead.
        if (!nextPageUrl.equals("null")) {
            j_2 queue = RequestHelper.getJobManager();
            // The new job keeps quoteId, so every page repeats the same filter.
            queue.a(new SearchTopicJob(nextPageUrl,quoteId));
        }
    }
}
