/*
 * Keeps the swatch CardView found once when the row is created, so rebinding reuses it. The field
 * is null if the layout lacks that id.
 */
package app.holder;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * Row of a colour grid: one swatch card.
 */
public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;

    public ColorViewHolder(View view) {
        super(view);
        this.card = view.findViewById(R.id.card_color);
    }
}
