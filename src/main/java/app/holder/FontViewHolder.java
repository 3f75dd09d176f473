/*
 * Finds the font preview image and its CircleProgressBar once per created row, so a rebind reuses
 * both. An id absent from the layout leaves that field null.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.myutils.CircleProgressBar;

/**
 * Row of the font grid: the font preview and the download progress ring.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imgFont;
    public final CircleProgressBar circleProgressBar;

    public FontViewHolder(View view) {
        super(view);
        this.imgFont = view.findViewById(R.id.img_font);
        this.circleProgressBar = view.findViewById(R.id.circle_progressbar);
    }
}
