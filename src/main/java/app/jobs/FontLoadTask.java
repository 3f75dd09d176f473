package app.jobs;

import android.util.Log;

import app.model.ApiConfig;
import app.model.Font;
import app.model.SaveFontTransaction;

import app.util.RequestHelper;

import e.c.a.a.h_2;
import e.c.a.a.m_2;
import e.c.a.a.o;

import app.model.y;

import m.d0;
import m.f0;
import m.k0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages through fonts one job per page, and starts CategoryAuthorJob after the last page.
 */
public final class FontLoadTask extends h_2 {

    public FontLoadTask(String l_font) {
        super(createOptions());
        this.url = l_font;
    }

    private static m_2 createOptions() {
        m_2 params = new m_2(100);
        params.a();
        params.b = true;
        return params;
    }

    public y realm;
    public final String url;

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

            d0 client = new d0();

            f0.a builder = new f0.a();
            builder.f(url);
            f0 request = builder.a();
            k0 body = ((m.n0.g.e_2) client.a(request)).g().s;
            String str = body.D();
            // The same request is also sent asynchronously; its callback ignores the result.
            m.f call = client.a(request);
            ((m.n0.g.e_2) call).f(new FontJobCallback());
            saveFonts(realm, str);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            Log.e("-------", "-------done---GetFontJob---------");
            // lastPage is true only if the final page was parsed through its links, so a failure
            // on any page keeps CategoryAuthorJob from being queued.
            if (lastPage) {
                RequestHelper.getJobManager().a(
                        new CategoryAuthorJob(ApiConfig.baseUrl + "quotesauthorcategories/", "FontJob"));
            }
        }
    }

    @Override
    public o e(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    public final void saveFonts(y realm1, String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        JSONObject links = jsonObject.getJSONObject("links");

        Log.e("----------", "-----font---data----------" + jsonArray.length());


        for (int i = 0; i < jsonArray.length(); i++) {

            Font tbFont = new Font();
            tbFont.setId(jsonArray.getJSONObject(i).getInt("id"));
            tbFont.setThumbnail(jsonArray.getJSONObject(i).getString("thumbnail"));
            tbFont.setEnable(jsonArray.getJSONObject(i).getInt("enable"));
            tbFont.setIsFree(jsonArray.getJSONObject(i).getInt("is_free"));

            tbFont.setCreatedAt(jsonArray.getJSONObject(i).getString("created_at"));
            tbFont.setUpdatedAt(jsonArray.getJSONObject(i).getString("updated_at"));
            tbFont.setDeletedAt(jsonArray.getJSONObject(i).getString("deleted_at"));

            // font_file holds a JSON array; doubled single quotes are stripped first.
            String fontFile = k.r.e_2.q(jsonArray.getJSONObject(i).getString("font_file"), "''", "", false, 4);
            tbFont.setFontFile(fontFile);

            // Only the first entry of font_file is used. An empty array throws and aborts the rest
            // of the page.
            JSONArray jsonArray1 = new JSONArray(fontFile);
            tbFont.setDownloadLink(jsonArray1.getJSONObject(0).getString("download_link"));
            tbFont.setOriginalName(jsonArray1.getJSONObject(0).getString("original_name"));

            // Save failures are caught per font, so later fonts and the following page are still
            // processed.
            try {
                realm1.L(new SaveFontTransaction(tbFont));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        String next = links.getString("next");
        // A JSON null in next reads back as "null" through getString and ends the chain.
        if (!next.equals("null")) {
            lastPage = false;
            RequestHelper.getJobManager()
                    .a(new FontLoadTask(next));
        } else {
            lastPage = true;
        }
    }
}
