/*
 * Lists quote topics from a live Realm collection as rows with a title and a picture, and reports
 * a tap on a row as the topic's id and name. Binding loads the picture from the base URL plus the
 * topic's image path through Glide, using the stored activity. The Realm base class supplies the
 * items and the count. Each bind attaches a QuotesCategoryClickListener that reads the adapter's
 * listener when tapped.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almenia.quotescreator.R;

import app.holder.QuoteTopicViewHolder;
import app.listener.OnCateQuotesClickListener;
import app.model.ApiConfig;
import app.model.QuoteTopic;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class QuotesCategoryAdapter extends RealmRecyclerViewAdapter
{
    /**
     * Used for inflating rows and for Glide, so it must be non-null whenever a row is created or
     * bound.
     */
    public Activity activity;
    public OnCateQuotesClickListener quotesListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        QuoteTopicViewHolder topicViewHolder = (QuoteTopicViewHolder) holder;
        // The item can be null, so the title and the URL are built with null checks.
        QuoteTopic quoteTopic = (QuoteTopic) getItem(position);
        TextView textView = topicViewHolder.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.txt_row_title");
        textView.setText(quoteTopic != null ? quoteTopic.getName() : null);
        Activity activity = this.activity;
        // Throws with this message when no activity is set, before Glide is reached.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // This does the same as Glide.with(activity); Glide 4.16 runs it under the application
        // context, so the load is not tied to this activity's lifecycle.
        Glide.get(activity).getRequestManagerRetriever().get(activity).load(ApiConfig.baseUrl + (quoteTopic != null ? quoteTopic.getImageUrl() : null)).into(topicViewHolder.image);
        // The listener is set on the whole row container, so a tap anywhere on the row is
        // reported.
        topicViewHolder.container.setOnClickListener(new QuotesCategoryClickListener(this, quoteTopic));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.activity).inflate(R.layout.row_quotes_cat, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti…uotes_cat, parent, false)");
        return new QuoteTopicViewHolder(view);
    }

    public QuotesCategoryAdapter(Activity activity, OrderedRealmCollection<QuoteTopic> data, boolean autoUpdate, OnCateQuotesClickListener onClickCateQuotes)
    {
        // With autoUpdate true, the Realm base class refreshes the list whenever the collection
        // changes.
        super(data, autoUpdate);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onClickCateQuotes, "onClickCateQuotes");
        this.activity = activity;
        this.quotesListener = onClickCateQuotes;
    }
}
