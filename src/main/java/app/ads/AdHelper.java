/*
 * Static helpers the screens call. init sets up the Realm database and the mobile ads SDK for the
 * app, and the banner methods build an AdView inside a container the caller supplies. The quote
 * methods run Realm queries on an instance the caller opened and still owns. Nothing here keeps
 * state between calls.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.db.RealmHelper;
import app.model.Author;
import app.model.QuoteModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Start-up of the database and the ad service, banners, and the quote lookups the screens share.
 */
public final class AdHelper {

    /**
     * Must run before any Realm is opened, because Realm otherwise rejects the open with an
     * exception.
     */
    public static void init(Context context) {
        Realm.init(context);
        MobileAds.initialize(context);
    }

    // The default instance could not be opened: set the database up again so later screens can open it.
    public static void handleRealmError(Activity activity) {
        Log.e("AdHelper", "Realm could not be opened, initialising it again");
        // Uses the application context, so the re-initialisation does not hold on to the failing
        // activity.
        Realm.init(activity.getApplicationContext());
    }

    // Adds a banner to the container; the "ad" label stays until the banner has loaded.
    public static void loadBanner(Activity activity, String adUnitId, ViewGroup container, final View adLabel) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // The listener is attached before loadAd so an early load result is not missed. If loading
        // fails, the label simply stays visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLabel.setVisibility(View.GONE);
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showBanner(Activity activity, String adUnitId, ViewGroup container, View adLabel) {
        loadBanner(activity, adUnitId, container, adLabel);
    }

    public static void saveQuote(Realm realm, QuoteModel quoteModel) {
        RealmHelper.saveQuote(realm, quoteModel);
    }

    // Enabled quotes, as live results.
    public static RealmResults<QuoteModel> getAllQuotes(Realm realm) {
        // Only rows whose enable is exactly 1 match, so 0 or any other value is left out. The
        // results update as the database changes.
        return realm.where(QuoteModel.class).equalTo("enable", 1).findAll();
    }

    public static RealmResults<QuoteModel> allQuotes(Realm realm) {
        return getAllQuotes(realm);
    }

    // The author's name, or null when no author has that id.
    public static String getAuthorName(Realm realm, int authorId) {
        RealmResults<Author> authors = realm.where(Author.class).equalTo("id", authorId).findAll();
        // When several rows share the id, the first result is used.
        return authors.isEmpty() ? null : authors.get(0).getAuthor();
    }
}
