/*
 * Shows authors from a live Realm collection as rows with a name and a picture, and turns a tap on
 * the name into a callback. The Realm base class supplies the items and the count.
 * onCreateViewHolder inflates each row and onBindViewHolder fills it, loading the picture from the
 * shared base URL plus the author's image path. Each bind attaches a new AuthorClickListener that
 * holds the bound author and reads the adapter's listener field when the name is tapped.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.almenia.quotescreator.R;

import app.holder.AuthorViewHolder;
import app.listener.OnCateQuotesClickListener;
import app.model.ApiConfig;
import app.model.Author;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class AuthorAdapter extends RealmRecyclerViewAdapter
{
    /**
     * Used both to inflate rows and to start Glide loads, so it must be non-null whenever a row is
     * created or bound.
     */
    public Activity activity;
    /**
     * AuthorClickListener reads this on each tap, so replacing it also changes where clicks from
     * rows already bound are sent.
     */
    public OnCateQuotesClickListener cateQuotesListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AuthorViewHolder authorViewHolder = (AuthorViewHolder) holder;
        // The item can be null, which is why the name and the image URL below are built with null
        // checks.
        Author author = (Author) getItem(position);
        TextView textView = authorViewHolder.nameText;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.txt_name_author");
        // A null item gives setText(null), which leaves the name empty.
        textView.setText(author != null ? author.getName() : null);
        Activity activity = this.activity;
        // Throws with this message rather than passing a null activity on to Glide.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // This does the same as Glide.with(activity); Glide 4.16 runs it under the application
        // context, so the request is not tied to this activity's lifecycle.
        RequestBuilder<Drawable> request = Glide.get(activity).getRequestManagerRetriever().get(activity).load(ApiConfig.baseUrl + (author != null ? author.getImageUrl() : null));
        request.into(authorViewHolder.image);
        // Only the name text gets a listener, so taps on the picture are not reported. Rebinding a
        // recycled row replaces the listener with one for the new author.
        authorViewHolder.nameText.setOnClickListener(new AuthorClickListener(this, author));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout parameters resolve.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.row_author_cat, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti…uthor_cat, parent, false)");
        return new AuthorViewHolder(view);
    }

    public AuthorAdapter(Activity activity, OrderedRealmCollection<Author> data, boolean autoUpdate, OnCateQuotesClickListener onClickCateQuotes)
    {
        // The base class keeps the collection and, when autoUpdate is true, refreshes the list as
        // the Realm data changes.
        super(data, autoUpdate);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onClickCateQuotes, "onClickCateQuotes");
        this.activity = activity;
        this.cateQuotesListener = onClickCateQuotes;
    }
}
