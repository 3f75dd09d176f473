/*
 * Maps the seek bar to the shadow's horizontal offset, then reapplies the shadow with the stored
 * radius, vertical offset and colour.
 */
package app.listeners;

import android.widget.SeekBar;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Ref;

public final class ShadowDxListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;
    public final Ref.FloatRef dxValue;
    public final Ref.FloatRef radiusValue;
    public final Ref.FloatRef dyValue;
    public final Ref.IntRef colorValue;

    public ShadowDxListener(EditorActivity editorActivity, Ref.FloatRef dxRef, Ref.FloatRef radiusRef, Ref.FloatRef dyRef, Ref.IntRef colorRef) {
        this.activity = editorActivity;
        this.dxValue = dxRef;
        this.radiusValue = radiusRef;
        this.dyValue = dyRef;
        this.colorValue = colorRef;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled to tenths and shifted by -10, so 0 gives -10, 100 gives 0, 150 gives
        // 5 and 200 gives +10. A bar with max 200 therefore spans -10 to +10 pixels.
        this.dxValue.element = (((float) progress) / 10.0f) - 10.0f;
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.element, this.dxValue.element, this.dyValue.element, this.colorValue.element);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
