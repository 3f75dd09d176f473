/*
 * Forwards each value the ColorPickerSeekBar base reports through onValuePicked, unchanged, to at
 * most one listener; the two colours passed up run from fully transparent to opaque black.
 */
package com.almenia.quotescreator.colorbox;

import android.content.Context;
import android.util.AttributeSet;

import app.views.ColorPickerSeekBar;

/**
 * Opacity bar: progress 0 (transparent) to 255 (opaque) is the alpha value. It starts opaque.
 */
public class OpacityPicker extends ColorPickerSeekBar {

    public interface OpacityPickedListener {
        void onOpacityPicked(int alpha);
    }

    private OpacityPickedListener listener;

    public OpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs, new int[]{0x00000000, 0xFF000000});
        // The maximum is set before the progress so that 255 is not cut down to a smaller earlier
        // maximum.
        setMax(255);
        setProgress(255);
    }

    public void setOnOpacityPickedListener(OpacityPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onValuePicked(int value) {
        // With no listener set, picks are dropped; a later setter call replaces any earlier
        // listener.
        if (this.listener != null) {
            this.listener.onOpacityPicked(value);
        }
    }
}
