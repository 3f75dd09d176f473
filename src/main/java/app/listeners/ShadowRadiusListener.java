package app.listeners;

import android.widget.SeekBar;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

/**
 * Sets the shadow blur radius from the seek bar and redraws the shadow with the current offsets
 * and colour.
 */
public final class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;
    public final k.m.b.f radiusValue;
    public final k.m.b.f dxValue;
    public final k.m.b.f dyValue;
    public final k.m.b.g_2 colorValue;

    public ShadowRadiusListener(EditorActivity editorActivity, k.m.b.f radiusRef, k.m.b.f dxRef, k.m.b.f dyRef, k.m.b.g_2 colorRef) {
        this.activity = editorActivity;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.dyValue = dyRef;
        this.colorValue = colorRef;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i2, boolean z) {
        // Progress is read in tenths: 25 gives 2.5. Progress 0 gives radius 0, which removes the
        // shadow layer.
        this.radiusValue.m = ((float) i2) / 10.0f;
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.m, this.dxValue.m, this.dyValue.m, this.colorValue.m);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
