/*
 * Shows fonts from a Realm collection as preview images. RealmRecyclerViewAdapter supplies the
 * items, and with autoUpdate it also supplies change notifications. onBindViewHolder builds each
 * preview's URL from ApiConfig.fontsBaseUrl plus the font's file name and loads it with Glide.
 * Each row's image gets a FontClickListener built from this adapter, the font and the holder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.model.ApiConfig;
import app.model.Font;
import app.holder.FontViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class FontAdapter extends RealmRecyclerViewAdapter {
    public final Context context;
    public app.listener.FontSelectListener onClickFont;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        // getItem can return null here, and the URL step below is written to accept that.
        Font font = (Font) getItem(position);
        RequestManager requestManager = Glide.with(this.context);
        // Preview image lives under the fonts base URL, named after the font
        Uri uri = Uri.parse(new StringBuilder().append(ApiConfig.fontsBaseUrl).append(font != null ? font.getFileName() : null).toString());
        Objects.requireNonNull(requestManager);
        // Unlike the album and gallery adapters, this one keeps the memory cache, so previews that
        // scroll back into view can come from memory.
        RequestBuilder<Drawable> request = requestManager.load(uri).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false));
        request.into(fontViewHolder.imgFont);
        fontViewHolder.imgFont.setOnClickListener(new FontClickListener(this, font, fontViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fonts, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FontViewHolder(view);
    }

    /**
     * autoUpdate is passed to the Realm adapter, which uses it to decide whether to redraw when
     * the collection changes.
     */
    public FontAdapter(Context context, OrderedRealmCollection<Font> data, boolean autoUpdate, app.listener.FontSelectListener onClickFont) {
        super(data, autoUpdate);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onClickFont, "onClickFont");
        this.context = context;
        this.onClickFont = onClickFont;
    }
}
