/*
 * Stores a progress value and redraws; all sizes are worked out again in onDraw from the current
 * view size, so the ring follows any resize without keeping extra state.
 */
package com.almenia.quotescreator.myutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator: a grey ring with a white arc drawn clockwise from the top, covering
 * progress percent of the circle.
 */
public class CircleProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setColor(Color.GRAY);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setColor(Color.WHITE);
    }

    /** Sets the share of the ring to fill, 0 to 100, and redraws. */
    public void setProgress(int progress) {
        // The value is kept as given; onDraw turns each unit into 3.6 degrees of sweep.
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, so a 200 by 300 view gets a 20-pixel ring.
        float stroke = Math.min(getWidth(), getHeight()) / 10.0f;
        this.trackPaint.setStrokeWidth(stroke);
        this.progressPaint.setStrokeWidth(stroke);
        // The path is inset by a whole stroke, while only half a stroke reaches outward from it,
        // so the ring and its round caps keep a half-stroke margin and are not clipped at the view
        // edges.
        this.oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(this.oval, this.trackPaint);
        // −90 degrees is the top, and positive sweeps run clockwise; progress 25 sweeps 90
        // degrees, from the top to the right-hand side.
        canvas.drawArc(this.oval, -90.0f, 360.0f * this.progress / 100.0f, false, this.progressPaint);
    }
}
