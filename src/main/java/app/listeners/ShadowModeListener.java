package app.listeners;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.almenia.quotescreator.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the shadow panel between colour and size. After either known button is checked, exactly
 * one of the two layouts is shown.
 */
public final class ShadowModeListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioButton shadowColorButton;
    public final RadioButton shadowSizeButton;
    public final LinearLayout shadowSizeLayout;
    public final LinearLayout shadowColorLayout;

    /**
     * The third argument is the size layout and the fourth the colour layout; swapping them shows
     * the wrong panel.
     */
    public ShadowModeListener(RadioButton radioButton, RadioButton radioButton2, LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.shadowColorButton = radioButton;
        this.shadowSizeButton = radioButton2;
        this.shadowSizeLayout = linearLayout;
        this.shadowColorLayout = linearLayout2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
        // The checked button takes one text colour and the other a second; any other id changes
        // nothing.
        if (i2 == R.id.text_shadow_color) {
            this.shadowColorButton.setTextColor(-1);
            this.shadowSizeButton.setTextColor(-7829368);
            LinearLayout linearLayout = this.shadowSizeLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutShadowSize");
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = this.shadowColorLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "layoutShadowColor");
            linearLayout2.setVisibility(0);
        } else if (i2 == R.id.text_shadow_size) {
            this.shadowColorButton.setTextColor(-7829368);
            this.shadowSizeButton.setTextColor(-1);
            LinearLayout linearLayout3 = this.shadowSizeLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "layoutShadowSize");
            linearLayout3.setVisibility(0);
            LinearLayout linearLayout4 = this.shadowColorLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "layoutShadowColor");
            linearLayout4.setVisibility(8);
        }
    }
}
