package app.jobs;

import android.util.Log;

import app.model.Background;
import app.model.SaveBackgroundTransaction;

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
 * Fetches backgrounds for one category page by page. Each page runs in its own job and carries
 * categoryId forward.
 */
public final class BackgroundSearchRequest extends h_2 {

    public BackgroundSearchRequest(String search_background, int categoryId) {
        super(createOptions());
        this.url = search_background;
        this.categoryId = categoryId;
    }

    public final int categoryId;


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

            // For categoryId 7 the body is
            // {"filters":[{"field":"category_id","operator":"=","value":"7"}]}. The id is sent as
            // a string.
            JSONObject data = new JSONObject();
            data.put("field", "category_id");
            data.put("operator", "=");
            data.put("value", String.valueOf(categoryId));

            JSONArray search = new JSONArray();
            search.put(data);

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
            f0 request2 = builder.a();
            k0 body = ((m.n0.g.e_2) client.a(request2)).g().s;
            String str = body.D();
            // The same request is also sent asynchronously; its callback ignores the result.
            m.f call = client.a(request2);
            ((m.n0.g.e_2) call).f(new SearchBackgroundJobCallback());
            saveBackgrounds(realm, str);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Logged whether or not the page was saved.
            Log.e("-----------", "-----done---GetSearchBackgoundJob-----------");

        }
    }

    @Override
    public o e(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    /**
     * A missing key in any item throws JSONException, dropping the rest of the page and the link
     * to the next one.
     */
    public final void saveBackgrounds(y realm, String result) throws JSONException {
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


            // Save errors are caught per item, so one bad row does not stop the page or the chain.
            try {
                realm.L(new SaveBackgroundTransaction(background));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        String next = links.getString("next");
        // getString yields "null" for a JSON null next, which ends paging. No completion flag is
        // kept here.
        if (!next.equals("null")) {
            RequestHelper.getJobManager().a(new BackgroundSearchRequest(next, categoryId));
        }
    }
}
