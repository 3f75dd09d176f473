/*
 * Shows a list of image strings as thumbnails. onCreateViewHolder inflates the gallery row into a
 * GalleryViewHolder. onBindViewHolder gives images[position] to Glide and attaches an
 * ImageClickListener that remembers the position. On click, that listener returns the same string
 * through the listener field, so the string shown and the string reported always come from the
 * same slot.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.viewholder.GalleryViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> images;
    public final app.listener.ImageSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        Context applicationContext = this.context.getApplicationContext();
        RequestManager requestManager = Glide.with(applicationContext);
        // The string is given to Glide as it is, as its load model. No path or URI conversion
        // happens here.
        RequestBuilder<Drawable> request = requestManager.load(this.images.get(position));
        // The disk cache holds all results and the memory cache is skipped, so each rebind decodes
        // the thumbnail again from disk.
        request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(galleryViewHolder.imgGallery);
        // A new listener is made per bind, so a recycled view reports the position it was last
        // bound to.
        galleryViewHolder.imgGallery.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_gallery, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GalleryViewHolder(view);
    }

    /**
     * The list is kept by reference, so its size is read fresh on every getItemCount call.
     */
    public GalleryAdapter(Context context, ArrayList<String> images, app.listener.ImageSelectListener onGalleryClickImage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(images, "arrayList");
        Intrinsics.checkNotNullParameter(onGalleryClickImage, "onGalleryClickImage");
        this.context = context;
        this.images = images;
        this.listener = onGalleryClickImage;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
}
