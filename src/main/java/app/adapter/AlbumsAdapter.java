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

import e.d.a.b;
import e.d.a.h_2;
import e.d.a.i_2;
import e.d.a.m.u.k_2;
import e.d.a.q.f;

import k.m.b.d;

import java.util.ArrayList;

/**
 * One row per ImageFolder, showing its cover image and name. A click anywhere on the row reports
 * the position.
 */
public final class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ImageFolder> albums;
    public final Context context;
    public final AlbumSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        d.e(holder, "holder");
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        // Loads with the application context, not the context stored in the constructor.
        Context applicationContext = this.context.getApplicationContext();
        i_2 requestManager = b.d(applicationContext);
        // A null list loads a null source. An empty, non-null list throws
        // IndexOutOfBoundsException at get(0) below.
        ArrayList<String> images = this.albums.get(position).images;
        // First image of the album serves as its cover
        h_2<Drawable> request = requestManager.l(images != null ? images.get(0) : null);
        request.a(((f) new f().d(k_2.a_4)).l(true)).v(albumViewHolder.imgAlbum);
        TextView textView = albumViewHolder.tvTitle;
        d.d(textView, "holder.tv_title");
        // The folder name is shown exactly as stored.
        textView.setText(((ImageFolder) this.albums.get(position)).name);
        albumViewHolder.rowLayout.setOnClickListener(new AlbumClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d.e(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_gallery_albums, parent, false);
        d.d(view, "view");
        return new AlbumViewHolder(view);
    }

    public AlbumsAdapter(Context context, ArrayList<ImageFolder> arrayList, AlbumSelectListener albumSelectListener) {
        d.e(context, "context");
        d.e(arrayList, "arrayList");
        d.e(albumSelectListener, "onClickAlbum");
        this.context = context;
        this.albums = arrayList;
        this.listener = albumSelectListener;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }
}
