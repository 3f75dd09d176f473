package app.listeners;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.colorbox.OpacityPicker;
import com.almenia.quotescreator.myutils.ZoomTextView;

/**
 * Changes the shadow colour's opacity and redraws the shadow with the current radius and offsets.
 */
public final class ShadowOpacityListener implements OpacityPicker.OpacityPickedListener {
    public final EditorActivity activity;
    public final k.m.b.g_2 colorValue;
    public final k.m.b.f radiusValue;
    public final k.m.b.f dxValue;
    public final k.m.b.f dyValue;

    public ShadowOpacityListener(EditorActivity editorActivity, k.m.b.g_2 colorRef, k.m.b.f radiusRef, k.m.b.f dxRef, k.m.b.f dyRef) {
        this.activity = editorActivity;
        this.colorValue = colorRef;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.dyValue = dyRef;
    }

    @Override
    public final void onOpacityPicked(int i2) {
        k.m.b.g_2 colorRef = this.colorValue;
        // The result replaces the stored colour, so every later read of colorValue sees the
        // adjusted value.
        colorRef.m = h.i.d.a.c(colorRef.m, i2);
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.m, this.dxValue.m, this.dyValue.m, this.colorValue.m);
    }
}
