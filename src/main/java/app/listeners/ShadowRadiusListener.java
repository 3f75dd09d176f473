/*
 * Maps the seek bar to the shadow's blur radius, then reapplies the shadow with the stored offsets
 * and colour.
 */
package app.listeners;

import android.widget.SeekBar;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Ref;

public final class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;
    public final Ref.FloatRef radiusValue;
    public final Ref.FloatRef dxValue;
    public final Ref.FloatRef dyValue;
    public final Ref.IntRef colorValue;

    public ShadowRadiusListener(EditorActivity editorActivity, Ref.FloatRef radiusRef, Ref.FloatRef dxRef, Ref.FloatRef dyRef, Ref.IntRef colorRef) {
        this.activity = editorActivity;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.dyValue = dyRef;
        this.colorValue = colorRef;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by ten, so 25 gives a 2.5 pixel radius. Progress 0 gives radius 0,
        // which setShadowLayer treats as removing the shadow.
        this.radiusValue.element = ((float) progress) / 10.0f;
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.element, this.dxValue.element, this.dyValue.element, this.colorValue.element);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
