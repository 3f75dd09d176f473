/*
 * Passes each hue chosen on the dialog's hue strip to the saturation/value box in the same dialog.
 * That box is looked up again on every pick.
 */
package app.listeners;

import android.app.Dialog;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.colorbox.HuePicker;
import com.almenia.quotescreator.colorbox.SatValPicker;

public final class HueChangeListener implements HuePicker.HuePickedListener {
    public final Dialog dialog;

    public HueChangeListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onHuePicked(float hue) {
        ((SatValPicker) this.dialog.findViewById(R.id.satValBox)).setHue(hue);
    }
}
