/*
 * Holds the swatch ImageView found once when the row is created, so rebinding reuses it. The field
 * is null if the layout lacks that id.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * Row of the gradient grid: one swatch image.
 */
public final class GradientViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cardGradient;

    public GradientViewHolder(View view) {
        super(view);
        this.cardGradient = view.findViewById(R.id.card_gradient);
    }
}
