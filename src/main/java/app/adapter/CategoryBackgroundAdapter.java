/*
 * Lists background categories from a live Realm collection as tiles with a title and a picture,
 * and reports a tap on a tile as the category's id and name through CategoryClickListener. Binding
 * loads the picture from the base URL plus the item's image path through the application context.
 * The Realm base class supplies the items and the count.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.almenia.quotescreator.R;

import app.holder.CategoryViewHolder;
import app.listener.OnBackCategoryClickListener;
import app.model.ApiConfig;
import app.model.BackgroundCategory;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryBackgroundAdapter extends RealmRecyclerViewAdapter
{
    public final Context context;
    /**
     * CategoryClickListener reads this when a tile is tapped.
     */
    public final OnBackCategoryClickListener categoryListener;

    public CategoryBackgroundAdapter(Context context, OrderedRealmCollection<BackgroundCategory> data, boolean autoUpdate, OnBackCategoryClickListener onClickBackCatagory)
    {
        super(data, autoUpdate);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onClickBackCatagory, "onClickBackCatagory");
        this.context = context;
        this.categoryListener = onClickBackCatagory;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // The item can be null, hence the null checks when setting the title and building the URL.
        BackgroundCategory category = (BackgroundCategory) getItem(position);
        TextView textView = categoryViewHolder.titleText;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.txt_cat_title");
        textView.setText(category != null ? category.getName() : null);
        // DiskCacheStrategy.ALL keeps the fetched data on disk, while skipMemoryCache(true) keeps
        // decoded images out of memory, so scrolling back decodes them again from disk.
        Glide.with(this.context.getApplicationContext()).load(ApiConfig.baseUrl + (category != null ? category.getImageUrl() : null)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(categoryViewHolder.image);
        // The listener is set on the whole container rather than on the picture or the title, so a
        // tap anywhere on the tile counts.
        categoryViewHolder.container.setOnClickListener(new CategoryClickListener(this, category));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cat_background, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CategoryViewHolder(view);
    }
}
