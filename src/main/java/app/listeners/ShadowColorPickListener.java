/*
 * Shadow colour, radius and offsets are held in Kotlin Ref objects, so listeners built with the
 * same refs see each other's changes. Each of those listeners updates one value and reapplies all
 * four to the main text view. This listener stores a colour picked in the dialog's
 * saturation/value box.
 */
package app.listeners;

import android.app.Dialog;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.colorbox.SatValPicker;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShadowColorPickListener implements SatValPicker.ColorPickedListener {
    public final EditorActivity activity;
    public final Dialog dialog;
    public final Ref.IntRef colorValue;
    public final Ref.FloatRef radiusValue;
    public final Ref.FloatRef dxValue;
    public final Ref.FloatRef dyValue;

    public ShadowColorPickListener(EditorActivity editorActivity, Dialog dialog, Ref.IntRef colorRef, Ref.FloatRef radiusRef, Ref.FloatRef dxRef, Ref.FloatRef dyRef) {
        this.activity = editorActivity;
        this.dialog = dialog;
        this.colorValue = colorRef;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.dyValue = dyRef;
    }

    @Override
    public final void onColorPicked(int color, String hexValue) {
        SatValPicker satValPicker = (SatValPicker) this.dialog.findViewById(R.id.satValBox);
        Intrinsics.checkNotNullExpressionValue(satValPicker, "dialog.satValBox");
        // Turns hex-value updating back on in the picker box after each pick.
        satValPicker.setCanUpdateHexVal(true);
        // Storing the colour before calling setShadowLayer means later radius or offset changes
        // reuse it.
        this.colorValue.element = color;
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.element, this.dxValue.element, this.dyValue.element, this.colorValue.element);
    }
}
