/*
 * Maps the seek bar's integer progress straight to a hue in degrees and hands it to an optional
 * listener.
 */
package com.almenia.quotescreator.colorbox;

import android.content.Context;
import android.util.AttributeSet;

import app.views.ColorPickerSeekBar;

/**
 * Hue bar over the colour wheel: progress 0 to 360 is the hue in degrees.
 */
public class HuePicker extends ColorPickerSeekBar {

    public interface HuePickedListener {
        void onHuePicked(float hue);
    }

    private HuePickedListener listener;

    public HuePicker(Context context, AttributeSet attrs) {
        // Seven evenly spaced stops, one every 60 degrees, start and end on the same colour
        // because hue 360 equals hue 0.
        super(context, attrs, new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000});
        setMax(360);
    }

    public void setOnHuePickedListener(HuePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onValuePicked(int value) {
        // Without a listener the value is dropped. Progress 180 becomes onHuePicked(180.0f).
        if (this.listener != null) {
            this.listener.onHuePicked((float) value);
        }
    }
}
