/*
 * Toggles the shadow panel between its colour controls and its size controls as the radio
 * selection changes. The chosen tab's button text turns white and the other grey.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.almenia.quotescreator.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShadowModeListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioButton shadowColorButton;
    public final RadioButton shadowSizeButton;
    public final LinearLayout shadowSizeLayout;
    public final LinearLayout shadowColorLayout;

    public ShadowModeListener(RadioButton shadowColorButton, RadioButton shadowSizeButton, LinearLayout shadowSizeLayout, LinearLayout shadowColorLayout) {
        this.shadowColorButton = shadowColorButton;
        this.shadowSizeButton = shadowSizeButton;
        this.shadowSizeLayout = shadowSizeLayout;
        this.shadowColorLayout = shadowColorLayout;
    }

    /**
     * The two branches mirror each other: colour shows layoutShadowColor and hides
     * layoutShadowSize, and size does the reverse. GONE rather than INVISIBLE lets the shown
     * layout take the freed space. Any other id, such as -1 after clearCheck, changes nothing.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.text_shadow_color) {
            this.shadowColorButton.setTextColor(Color.WHITE);
            this.shadowSizeButton.setTextColor(Color.GRAY);
            LinearLayout sizeLayout = this.shadowSizeLayout;
            // These checks throw with the layout's name if a view was null at construction,
            // instead of failing later inside setVisibility.
            Intrinsics.checkNotNullExpressionValue(sizeLayout, "layoutShadowSize");
            sizeLayout.setVisibility(View.GONE);
            LinearLayout colorLayout = this.shadowColorLayout;
            Intrinsics.checkNotNullExpressionValue(colorLayout, "layoutShadowColor");
            colorLayout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.text_shadow_size) {
            this.shadowColorButton.setTextColor(Color.GRAY);
            this.shadowSizeButton.setTextColor(Color.WHITE);
            LinearLayout sizeLayout = this.shadowSizeLayout;
            Intrinsics.checkNotNullExpressionValue(sizeLayout, "layoutShadowSize");
            sizeLayout.setVisibility(View.VISIBLE);
            LinearLayout colorLayout = this.shadowColorLayout;
            Intrinsics.checkNotNullExpressionValue(colorLayout, "layoutShadowColor");
            colorLayout.setVisibility(View.GONE);
        }
    }
}
