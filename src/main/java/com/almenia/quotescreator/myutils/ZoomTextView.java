/*
 * Every touch goes first to a ScaleGestureDetector and then to the normal text view handling. On
 * each scale step, the detector's callback multiplies the current pixel text size by that step's
 * factor, so successive steps compound into the whole pinch.
 */
package com.almenia.quotescreator.myutils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose text size follows a two-finger pinch: spreading the fingers enlarges the text,
 * pinching them together shrinks it.
 */
public class ZoomTextView extends AppCompatTextView {
    private final ScaleGestureDetector scaleDetector;

    public ZoomTextView(Context context) {
        this(context, null);
    }

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The size is read and written in pixels, so no unit conversion creeps in; a
                // factor of 1.1 turns 40 px into 44 px, and no bound is applied here.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        // Runs after the detector so ordinary text view touch handling still happens; its return
        // value is ignored.
        super.onTouchEvent(event);
        // The whole gesture is kept, so the second finger of a pinch reaches the detector.
        return true;
    }
}
