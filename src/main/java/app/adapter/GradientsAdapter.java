/*
 * Shows each GradientItem as a color swatch and involves no image loading. onBindViewHolder parses
 * the item's two color strings and paints a vertical GradientDrawable as the swatch background. It
 * then attaches a GradientClickListener that returns the raw strings on tap. The context argument
 * is checked for null but not kept.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.listener.GradientSelectListener;
import app.model.GradientItem;
import app.viewholder.GradientViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GradientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<GradientItem> gradients;
    public final GradientSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GradientViewHolder gradientViewHolder = (GradientViewHolder) holder;
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse. For example, color1 #FF0000 and
        // color2 #0000FF give red at the top fading to blue at the bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(this.gradients.get(position).color1), Color.parseColor(this.gradients.get(position).color2)});
        // A radius of zero keeps the swatch corners square.
        gradientDrawable.setCornerRadius(0.0f);
        ImageView imageView = gradientViewHolder.cardGradient;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.card_gradient");
        // A new drawable is built on every bind, so recycled views never share one drawable's
        // state.
        imageView.setBackground(gradientDrawable);
        gradientViewHolder.cardGradient.setOnClickListener(new GradientClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gradient, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GradientViewHolder(view);
    }

    public GradientsAdapter(Context context, ArrayList<GradientItem> gradients, GradientSelectListener gradientSelectListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gradients, "arrayList");
        Intrinsics.checkNotNullParameter(gradientSelectListener, "onClickGradient");
        this.gradients = gradients;
        this.listener = gradientSelectListener;
    }

    @Override
    public int getItemCount() {
        return this.gradients.size();
    }
}
