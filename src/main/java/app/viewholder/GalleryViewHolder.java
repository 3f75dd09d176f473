/*
 * Looks up the image view once when the cell is created, so each rebind reuses it. The field is
 * null if the layout lacks the id.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * Cell of the gallery grid: one image.
 */
public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imgGallery;

    public GalleryViewHolder(View view) {
        super(view);
        this.imgGallery = view.findViewById(R.id.img_gallery);
    }
}
