/*
 * Maps the seek bar to the shadow's vertical offset, then reapplies the shadow with the stored
 * radius, horizontal offset and colour.
 */
package app.listeners;

import android.widget.SeekBar;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Ref;

public final class ShadowDyListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;
    public final Ref.FloatRef dyValue;
    public final Ref.FloatRef radiusValue;
    public final Ref.FloatRef dxValue;
    public final Ref.IntRef colorValue;

    public ShadowDyListener(EditorActivity editorActivity, Ref.FloatRef dyRef, Ref.FloatRef radiusRef, Ref.FloatRef dxRef, Ref.IntRef colorRef) {
        this.activity = editorActivity;
        this.dyValue = dyRef;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.colorValue = colorRef;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled to tenths and shifted by -10, so 0 gives -10 (shadow above the text),
        // 100 gives 0 and 200 gives +10 (below). A bar with max 200 therefore spans -10 to +10
        // pixels.
        this.dyValue.element = (((float) progress) / 10.0f) - 10.0f;
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.element, this.dxValue.element, this.dyValue.element, this.colorValue.element);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
