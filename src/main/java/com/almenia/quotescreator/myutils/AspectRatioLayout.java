/*
 * Converts whatever size the parent offers into an exact width and height in the stored ratio and
 * hands those to FrameLayout.onMeasure, so the children are measured inside that fixed box.
 * setAspectRatio stores the ratio and requests a new layout pass so that the change takes effect.
 */
package com.almenia.quotescreator.myutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that measures itself to the largest size of the set width:height ratio that fits the space
 * its parent offers. Before a ratio is set it measures like a plain FrameLayout.
 */
public class AspectRatioLayout extends FrameLayout {
    private float ratioWidth;
    private float ratioHeight;

    public AspectRatioLayout(Context context) {
        this(context, null);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float width, float height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative part, including the unset default of 0, leaves measuring to
        // FrameLayout and keeps the divisions below from dividing by zero.
        if (this.ratioWidth <= 0.0f || this.ratioHeight <= 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The full width is used unless the matching height would not fit; then the full height.
        boolean fitWidth = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && width * this.ratioHeight <= height * this.ratioWidth);
        if (fitWidth) {
            // Ratio 16:9 with 1080 by 1920 offered: 1080·9 = 9720 ≤ 1920·16 = 30720, so the height
            // becomes 607.5, rounded to 608.
            height = Math.round(width * this.ratioHeight / this.ratioWidth);
        } else {
            // Ratio 1:1 with 1080 by 800 offered: 1080 > 800, so the width becomes 800.
            width = Math.round(height * this.ratioWidth / this.ratioHeight);
        }
        // Both sizes go down as EXACTLY, so the frame takes this size whatever its children would
        // ask for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
