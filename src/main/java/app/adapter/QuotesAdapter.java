/*
 * Lists quotes from a Realm collection. The Realm adapter base supplies the items, and
 * onCreateViewHolder inflates the quote row using the stored activity. onBindViewHolder fills in
 * the quote text and an author name looked up in the given Realm by author id. Each row gets a
 * QuoteClickListener that holds the QuoteModel itself rather than its position, and that listener
 * reads this adapter's realm and listener fields.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.ads.AdHelper;
import app.model.QuoteModel;
import app.viewholder.QuoteViewHolder;

import io.realm.RealmRecyclerViewAdapter;
import io.realm.Realm;

import io.realm.OrderedRealmCollection;

import kotlin.jvm.internal.Intrinsics;

public final class QuotesAdapter extends RealmRecyclerViewAdapter {
    public app.listener.QuoteActionListener listener;
    public Activity activity;
    public final Realm realm;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
        QuoteModel quoteModel = (QuoteModel) getItem(position);
        TextView quoteText = quoteViewHolder.txtQuotes;
        Intrinsics.checkNotNullExpressionValue(quoteText, "holder.txt_quotes");
        quoteText.setText(quoteModel != null ? quoteModel.getQuote() : null);
        TextView authorText = quoteViewHolder.txtAuthors;
        Intrinsics.checkNotNullExpressionValue(authorText, "holder.txt_authors");
        // If the item is null, binding ends here with an exception, after the quote text was
        // already given null.
        Intrinsics.checkNotNull(quoteModel);
        // The author lookup runs against the Realm on every bind; the name is not cached on the
        // holder.
        authorText.setText(AdHelper.getAuthorName(this.realm, quoteModel.getAuthorId()));
        quoteViewHolder.rowLayout.setOnClickListener(new QuoteClickListener(this, quoteModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with the activity rather than the parent's context gives rows the activity's
        // theme.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.row_quotes, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti\u2026ow_quotes, parent, false)");
        return new QuoteViewHolder(view);
    }

    /**
     * All of activity, data, the click listener and the Realm must be non-null. autoUpdate decides
     * whether the Realm adapter follows changes to the collection.
     */
    public QuotesAdapter(Activity activity, OrderedRealmCollection<QuoteModel> data, boolean autoUpdate, app.listener.QuoteActionListener onClickQuotes, Realm realm) {
        super(data, autoUpdate);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onClickQuotes, "onClickQuotes");
        Intrinsics.checkNotNullParameter(realm, "realm");
        this.activity = activity;
        this.listener = onClickQuotes;
        this.realm = realm;
    }
}
