/*
 * Shows image folders in a RecyclerView. onCreateViewHolder inflates the gallery-album row into an
 * AlbumViewHolder. onBindViewHolder loads the folder's cover through Glide, sets the folder name
 * and attaches an AlbumClickListener. That listener reads the adapter's listener field and reports
 * the selection as an index into albums, not as the folder object.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.media.ImageFolder;
import app.listener.AlbumSelectListener;
import app.viewholder.AlbumViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ImageFolder> albums;
    public final Context context;
    public final AlbumSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        // Glide is tied to the application context, so image requests are not bound to the
        // lifecycle of the hosting activity.
        Context applicationContext = this.context.getApplicationContext();
        RequestManager requestManager = Glide.with(applicationContext);
        // If the image list is null, Glide is given a null model. If the list is not null, it must
        // hold at least one entry, because get(0) is called on it.
        ArrayList<String> images = this.albums.get(position).images;
        // First image of the album serves as its cover
        RequestBuilder<Drawable> request = requestManager.load(images != null ? images.get(0) : null);
        // With every result kept in the disk cache and the memory cache skipped, each bind reloads
        // the cover from disk.
        request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(albumViewHolder.imgAlbum);
        TextView textView = albumViewHolder.tvTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.tv_title");
        textView.setText(this.albums.get(position).name);
        // Each bind installs a new listener, so a recycled row replaces the previous row's
        // position with the current one.
        albumViewHolder.rowLayout.setOnClickListener(new AlbumClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_gallery_albums, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AlbumViewHolder(view);
    }

    /**
     * All three arguments must be non-null. The list is stored by reference, so later changes to
     * it show up in getItemCount and in the next bind.
     */
    public AlbumsAdapter(Context context, ArrayList<ImageFolder> albums, AlbumSelectListener albumSelectListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(albums, "arrayList");
        Intrinsics.checkNotNullParameter(albumSelectListener, "onClickAlbum");
        this.context = context;
        this.albums = albums;
        this.listener = albumSelectListener;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
