/*
 * Caches the container, title and picture views on creation, so each rebind of a recycled row
 * reuses them. The container is looked up by an id equal to the row layout's name, and any id
 * absent from the inflated layout leaves its field null.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * One row of QuotesCategoryAdapter (row_quotes_cat): the topic's title and picture in a clickable
 * container.
 */
public final class QuoteTopicViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final TextView titleText;
    public final ImageView image;

    public QuoteTopicViewHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.row_quotes_cat);
        this.titleText = itemView.findViewById(R.id.txt_row_title);
        this.image = itemView.findViewById(R.id.img_row);
    }
}
