package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.viewholder.GalleryViewHolder;

import e.d.a.b;
import e.d.a.h_2;
import e.d.a.i_2;
import e.d.a.m.u.k_2;
import e.d.a.q.f;

import k.m.b.d;

import java.util.ArrayList;

/**
 * Grid of image path strings. Each cell loads its image and reports the path when tapped.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> images;
    public final app.listener.ImageSelectListener2 listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        d.e(holder, "holder");
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        // As in AlbumsAdapter, the request uses the application context rather than the stored
        // one.
        Context applicationContext = this.context.getApplicationContext();
        i_2 requestManager = b.d(applicationContext);
        // The list entry goes to the request unchanged as the image source.
        h_2<Drawable> request = requestManager.l(this.images.get(position));
        request.a(((f) new f().d(k_2.a_4)).l(true)).v(galleryViewHolder.imgGallery);
        // Rebinding a recycled holder replaces this listener, keeping the captured position
        // current.
        galleryViewHolder.imgGallery.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_gallery, parent, false);
        d.d(view, "view");
        return new GalleryViewHolder(view);
    }

    public GalleryAdapter(Context context, ArrayList<String> arrayList, app.listener.ImageSelectListener2 onGalleryClickImage) {
        d.e(context, "context");
        d.e(arrayList, "arrayList");
        d.e(onGalleryClickImage, "onGalleryClickImage");
        this.context = context;
        this.images = arrayList;
        this.listener = onGalleryClickImage;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
}
