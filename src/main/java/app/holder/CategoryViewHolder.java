/*
 * Finds the title, preview and container views once per created row, so rebinding a recycled row
 * reuses them instead of searching the layout again. An id absent from the inflated layout leaves
 * its field null.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * Row of the background category grid: title, preview and the clickable container.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView image;
    public final View container;

    public CategoryViewHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.txt_cat_title);
        this.image = view.findViewById(R.id.img_cat_background);
        this.container = view.findViewById(R.id.cat_container);
    }
}
