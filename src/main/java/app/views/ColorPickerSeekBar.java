/*
 * Colour-strip seek bar that listens to its own changes. Subclasses receive each new progress
 * value through onValuePicked.
 */
package app.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar drawn over a left-to-right colour strip. Every progress change, by touch or by code,
 * goes to onValuePicked, which the hue and opacity bars turn into their own callbacks.
 */
public class ColorPickerSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    public ColorPickerSeekBar(Context context, AttributeSet attrs, int[] stripColors) {
        super(context, attrs);
        // The strip colours are spread evenly from left to right across the track.
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, stripColors));
        // Setting another change listener from outside replaces this one and stops onValuePicked
        // from being called.
        setOnSeekBarChangeListener(this);
    }

    /**
     * Empty by default; a subclass overrides it to react to new values.
     */
    protected void onValuePicked(int value) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so setProgress from code also reports its value.
        onValuePicked(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
