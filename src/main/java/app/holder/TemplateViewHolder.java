/*
 * Finds the name text and preview picture once per created row, so rebinding a recycled row reuses
 * them. An id missing from the inflated layout leaves its field null.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * Row of the template list: the template name and its preview picture.
 */
public final class TemplateViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageView image;

    public TemplateViewHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.txt_name);
        this.image = view.findViewById(R.id.img_template);
    }
}
