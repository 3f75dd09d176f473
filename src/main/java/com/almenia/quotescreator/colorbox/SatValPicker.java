/*
 * Keeps the current colour as three floats: setHue changes only the hue, and a touch changes only
 * saturation and value. Both paths redraw and then call pick, which turns the three floats into a
 * colour and hands it to the listener. onDraw paints the box and the marker from the same fields,
 * so the marker always sits on the colour that was last reported. The hex text is refreshed only
 * while canUpdateHexVal is true, so after it is turned off, new colours go out with the old text.
 */
package com.almenia.quotescreator.colorbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Saturation/value box for the current hue: saturation grows from left to right and value from
 * bottom to top. A touch picks the colour under the finger; a new hue re-picks at the same point.
 * Each pick goes to the listener as the colour and its "#RRGGBB" text.
 */
public class SatValPicker extends View {

    public interface ColorPickedListener {
        void onColorPicked(int color, String hexValue);
    }

    private final Paint boxPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorPickedListener listener;
    private float hue;
    private float saturation = 1.0f;
    private float value = 1.0f;
    private boolean canUpdateHexVal = true;
    /**
     * Empty until the first pick; while hex updates are off, it keeps the text of the last pick
     * made with them on.
     */
    private String hexValue = "";

    public SatValPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.markerPaint.setStyle(Paint.Style.STROKE);
        this.markerPaint.setStrokeWidth(4.0f);
        this.markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorSelectedListener(ColorPickedListener listener) {
        this.listener = listener;
    }

    /** While false, picks keep reporting the last hex text instead of the new colour's. */
    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }

    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
        pick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Horizontal gradient from white to the pure hue; multiplied with the vertical
        // white-to-black one, each point gets its saturation and value, and the whole bottom row
        // comes out black.
        Shader saturationShader = new LinearGradient(0, 0, width, 0, Color.WHITE,
                Color.HSVToColor(new float[]{this.hue, 1.0f, 1.0f}), Shader.TileMode.CLAMP);
        Shader valueShader = new LinearGradient(0, 0, 0, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        this.boxPaint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, width, height, this.boxPaint);
        // The marker centre is in pixels with y flipped, because value 1 is at the top; with width
        // 300, height 200, saturation 0.5 and value 0.25, it sits at (150, 150).
        canvas.drawCircle(this.saturation * width, (1.0f - this.value) * height, 12.0f, this.markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Points outside the view are clamped to the edges, so both values stay within 0 to 1; on
        // a view 200 high, a touch at y 50 gives value 1 − 0.25 = 0.75.
        this.saturation = Math.max(0.0f, Math.min(1.0f, event.getX() / getWidth()));
        this.value = 1.0f - Math.max(0.0f, Math.min(1.0f, event.getY() / getHeight()));
        invalidate();
        pick();
        // Returning true keeps the rest of the gesture coming, so dragging re-picks on every move.
        return true;
    }

    private void pick() {
        int color = Color.HSVToColor(new float[]{this.hue, this.saturation, this.value});
        if (this.canUpdateHexVal) {
            // The alpha byte is masked off before formatting, so opaque red 0xFFFF0000 becomes
            // "#FF0000".
            this.hexValue = String.format("#%06X", color & 0xFFFFFF);
        }
        if (this.listener != null) {
            this.listener.onColorPicked(color, this.hexValue);
        }
    }
}
