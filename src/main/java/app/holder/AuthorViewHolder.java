/*
 * Caches the row's name and picture views once per inflated row, so binding a recycled row skips
 * the view search. Either field is null if the layout lacks its id.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

/**
 * One row of AuthorAdapter (row_author_cat): the author's name and picture.
 */
public final class AuthorViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final ImageView image;

    public AuthorViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.txt_name_author);
        this.image = itemView.findViewById(R.id.img_author);
    }
}
