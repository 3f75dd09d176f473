/*
 * Lists background images from a live Realm collection and passes each tap to
 * BackgroundClickListener, which reuses or downloads a local copy before calling the listener.
 * Binding loads each thumbnail from the base URL plus the item's image path. The Realm base class
 * supplies the items and the count.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.almenia.quotescreator.R;

import app.holder.BackgroundViewHolder;
import app.listener.OnBackgroundClickListener;
import app.model.ApiConfig;
import app.model.Background;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundAdapter extends RealmRecyclerViewAdapter
{
    /**
     * Glide uses only its application context; BackgroundClickListener uses it to find the temp
     * folder and BackgroundDownloadCallback uses it for the failure toast.
     */
    public final Context context;
    public final OnBackgroundClickListener backgroundListener;


    public BackgroundAdapter(Context context, OrderedRealmCollection<Background> backgrounds, boolean autoUpdate, OnBackgroundClickListener onClickBackground)
    {
        super(backgrounds, autoUpdate);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(backgrounds, "data");
        Intrinsics.checkNotNullParameter(onClickBackground, "onClickBackground");
        this.context = context;
        this.backgroundListener = onClickBackground;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
        Background background = (Background) getItem(position);
        // DiskCacheStrategy.ALL keeps the fetched data on disk, while skipMemoryCache(true) keeps
        // decoded images out of Glide's memory cache, so scrolling back decodes them again from
        // disk.
        Glide.with(this.context.getApplicationContext()).load(ApiConfig.baseUrl + (background != null ? background.getImageUrl() : null)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(backgroundViewHolder.image);
        // The holder is passed as well so the click can show and update this row's progress ring.
        backgroundViewHolder.image.setOnClickListener(new BackgroundClickListener(this, background, backgroundViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_background, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BackgroundViewHolder(view);
    }
}
