package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.ads.AdHelper;
import app.data.QuoteModel;
import app.viewholder.QuoteViewHolder2;

import app.model.q0;
import app.model.y;

import io.realm.OrderedRealmCollection;

/**
 * Rows of QuoteModel from an ordered Realm collection. Each shows the quote and its author name,
 * looked up through the given realm.
 */
public final class QuotesAdapter extends q0 {
    public app.listener.QuoteActionListener listener;
    public Activity activity;
    public final y realm;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        k.m.b.d.e(holder, "holder");
        QuoteViewHolder2 quoteViewHolder = (QuoteViewHolder2) holder;
        // May be null. The quote text then shows empty, but the author lookup below still
        // dereferences the model.
        QuoteModel quoteModel = (QuoteModel) g(position);
        TextView textView = quoteViewHolder.txtQuotes;
        k.m.b.d.d(textView, "holder.txt_quotes");
        textView.setText(quoteModel != null ? quoteModel.getQuote() : null);
        TextView textView2 = quoteViewHolder.txtAuthors;
        k.m.b.d.d(textView2, "holder.txt_authors");
        y realm = this.realm;
        k.m.b.d.c(quoteModel);
        textView2.setText(AdHelper.getAuthorName(realm, quoteModel.getAuthorId()));
        quoteViewHolder.rowLayout.setOnClickListener(new QuoteClickListener(this, quoteModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        k.m.b.d.e(parent, "parent");
        // Inflates with the stored activity, not the parent's context.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.row_quotes, parent, false);
        k.m.b.d.d(view, "LayoutInflater.from(acti\u2026ow_quotes, parent, false)");
        return new QuoteViewHolder2(view);
    }

    public QuotesAdapter(Activity activity, OrderedRealmCollection<QuoteModel> data, boolean autoUpdate, app.listener.QuoteActionListener onClickQuotes, y realm) {
        super(data, autoUpdate);
        k.m.b.d.e(activity, "activity");
        k.m.b.d.e(data, "data");
        k.m.b.d.e(onClickQuotes, "onClickQuotes");
        k.m.b.d.e(realm, "realm");
        this.activity = activity;
        this.listener = onClickQuotes;
        this.realm = realm;
    }
}
