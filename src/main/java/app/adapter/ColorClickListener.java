/*
 * Reports the color string at the stored index of the adapter's array when a card is tapped.
 */
package app.adapter;

import android.view.View;

import app.listener.OnColorClickListener;

public final class ColorClickListener implements View.OnClickListener
{
    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter colorAdapter, int position)
    {
        this.adapter = colorAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        OnColorClickListener listener = this.adapter.colorListener;
        String[] colors = this.adapter.colors;
        // The array field is final and an array's length cannot change, so an index taken at bind
        // time stays in range.
        listener.onColorClick(colors[this.position]);
    }
}
