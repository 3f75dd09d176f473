/*
 * Finds the cover, title and row views once per created row, so a recycled row rebinds without
 * searching again. An id absent from the inflated layout leaves that field null.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * Row of the album list: cover image, album name and the clickable row.
 */
public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imgAlbum;
    public final TextView tvTitle;
    public final View rowLayout;

    public AlbumViewHolder(View view) {
        super(view);
        this.imgAlbum = view.findViewById(R.id.img_album);
        this.tvTitle = view.findViewById(R.id.tv_album_title);
        this.rowLayout = view.findViewById(R.id.row_layout);
    }
}
