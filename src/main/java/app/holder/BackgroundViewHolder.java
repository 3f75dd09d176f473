/*
 * Looks up the preview image and the CircleProgressBar once when the row is created, so each
 * rebind reuses them. A missing id in the row layout leaves that field null.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.myutils.CircleProgressBar;

/**
 * Row of the background grid: the preview and its download progress ring.
 */
public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final CircleProgressBar circleProgressBar;

    public BackgroundViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.img_background);
        this.circleProgressBar = view.findViewById(R.id.circle_progressbar);
    }
}
