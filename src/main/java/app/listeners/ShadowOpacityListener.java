/*
 * Applies an alpha chosen in the opacity picker to the shared shadow colour and redraws the text
 * shadow with it.
 */
package app.listeners;

import androidx.core.graphics.ColorUtils;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.colorbox.OpacityPicker;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Ref;

public final class ShadowOpacityListener implements OpacityPicker.OpacityPickedListener {
    public final EditorActivity activity;
    public final Ref.IntRef colorValue;
    public final Ref.FloatRef radiusValue;
    public final Ref.FloatRef dxValue;
    public final Ref.FloatRef dyValue;

    public ShadowOpacityListener(EditorActivity editorActivity, Ref.IntRef colorRef, Ref.FloatRef radiusRef, Ref.FloatRef dxRef, Ref.FloatRef dyRef) {
        this.activity = editorActivity;
        this.colorValue = colorRef;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.dyValue = dyRef;
    }

    @Override
    public final void onOpacityPicked(int alpha) {
        // setAlphaComponent keeps the RGB bits and replaces the top byte, e.g. 0xFF112233 with
        // alpha 128 becomes 0x80112233. Alpha outside 0..255 makes it throw.
        this.colorValue.element = ColorUtils.setAlphaComponent(this.colorValue.element, alpha);
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.element, this.dxValue.element, this.dyValue.element, this.colorValue.element);
    }
}
