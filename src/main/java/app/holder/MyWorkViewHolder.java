/*
 * Finds the picture view a single time when the row is created, so rebinding reuses it. The field
 * is null if the layout lacks that id.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * Row of the My Work grid: one saved picture.
 */
public final class MyWorkViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public MyWorkViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.img_mywork);
    }
}
