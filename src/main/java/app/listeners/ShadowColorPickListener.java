package app.listeners;

import android.app.Dialog;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.colorbox.SatValPicker;
import com.almenia.quotescreator.myutils.ZoomTextView;

/**
 * Applies a colour chosen in the picker dialog as the shadow colour, keeping the current radius
 * and offsets.
 */
public final class ShadowColorPickListener implements SatValPicker.ColorPickedListener {
    public final EditorActivity activity;
    public final Dialog dialog;
    public final k.m.b.g_2 colorValue;
    public final k.m.b.f radiusValue;
    public final k.m.b.f dxValue;
    public final k.m.b.f dyValue;

    public ShadowColorPickListener(EditorActivity editorActivity, Dialog dialog2, k.m.b.g_2 colorRef, k.m.b.f radiusRef, k.m.b.f dxRef, k.m.b.f dyRef) {
        this.activity = editorActivity;
        this.dialog = dialog2;
        this.colorValue = colorRef;
        this.radiusValue = radiusRef;
        this.dxValue = dxRef;
        this.dyValue = dyRef;
    }

    @Override
    public final void onColorPicked(int i2, String hexValue) {
        // satValBox is looked up in the dialog on every pick, so a dialog without it fails here.
        SatValPicker satValPicker = (SatValPicker) this.dialog.findViewById(R.id.satValBox);
        k.m.b.d.d(satValPicker, "dialog.satValBox");
        satValPicker.setCanUpdateHexVal(true);
        // The picked colour replaces the stored one whole.
        this.colorValue.m = i2;
        ((ZoomTextView) this.activity.getCachedView(R.id.mainTextView)).setShadowLayer(this.radiusValue.m, this.dxValue.m, this.dyValue.m, this.colorValue.m);
    }
}
