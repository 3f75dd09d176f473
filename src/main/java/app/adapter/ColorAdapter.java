/*
 * Shows a fixed array of color strings as colored cards and reports the tapped color string to a
 * listener. The item count is the array length. Each bind parses the string at that index to color
 * the card, then attaches a ColorClickListener that holds the position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import app.holder.ColorViewHolder;
import app.listener.OnColorClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter
{

    public final OnColorClickListener colorListener;
    /**
     * Each entry must be in a format Color.parseColor accepts, such as "#FF0000"; any other entry
     * throws when its card is bound.
     */
    public final String[] colors;

    /**
     * The context is null-checked but not stored.
     */
    public ColorAdapter(Context context, String[] colors, OnColorClickListener onClickColor)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colors, "arrayList");
        Intrinsics.checkNotNullParameter(onClickColor, "onClickColor");
        this.colors = colors;
        this.colorListener = onClickColor;
    }

    @Override
    public int getItemCount()
    {
        return this.colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        colorViewHolder.card.setCardBackgroundColor(Color.parseColor(this.colors[position]));
        // Only the index is kept; the string is looked up again in the same array when the card is
        // tapped.
        colorViewHolder.card.setOnClickListener(new ColorClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_color, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ColorViewHolder(view);
    }
}
