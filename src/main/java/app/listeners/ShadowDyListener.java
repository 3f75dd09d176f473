package app.listeners;

import android.widget.SeekBar;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

/**
 * Sets the vertical shadow offset from the seek bar. It then redraws the shadow with the current
 * radius, horizontal offset and colour.
 */
public final class ShadowDyListener implements SeekBar.OnSeekBarChangeListener {
    public final EditorActivity activity;
    public final k.m.b.f dyValue;
    public final k.m.b.f radiusValue;
    public final k.m.b.f dxValue;
    public final k.m.b.g_2 colorValue;

    public ShadowDyListener(EditorActivity editorActivity, k.m.b.f dyRef, k.m.b.f radiusRef, k.m.b.f dxRef, k.m.b.g_2 colorRef) {
        this.activity = editorActivity;
        this.dyValue = dyRef;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.colorValue = colorRef;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i2, boolean z) {
        // Progress maps to tenths minus 10: 0 gives -10, 100 gives 0, 150 gives 5.0.
        this.dyValue.m = (((float) i2) / 10.0f) - 10.0f;
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.m, this.dxValue.m, this.dyValue.m, this.colorValue.m);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
