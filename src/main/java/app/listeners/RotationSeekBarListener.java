/*
 * Rotates the editor's main text view to the seek bar's progress, read as degrees, on every
 * change, whether it comes from the user or from code.
 */
package app.listeners;

import android.widget.SeekBar;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Intrinsics;

public final class RotationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;

    public RotationSeekBarListener(EditorActivity editorActivity) {
        this.activity = editorActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ZoomTextView zoomTextView = (ZoomTextView) this.activity.getCachedView(R.id.mainTextView);
        Intrinsics.checkNotNullExpressionValue(zoomTextView, "mainTextView");
        // Progress is used directly, so 45 means 45 degrees clockwise; the bar's max sets the
        // largest angle.
        zoomTextView.setRotation((float) progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
