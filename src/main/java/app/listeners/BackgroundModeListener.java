/*
 * Switches the background picker between its solid-colour list and its gradient list as the radio
 * selection changes. The checked button gets white text and the other button grey. Exactly one of
 * the two RecyclerViews is VISIBLE while the other is GONE, so the hidden one takes no layout
 * space.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundModeListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioButton colorButton;
    public final RadioButton gradientButton;
    public final RecyclerView colorRecycler;
    public final RecyclerView gradientRecycler;

    public BackgroundModeListener(RadioButton colorButton, RadioButton gradientButton, RecyclerView colorRecycler, RecyclerView gradientRecycler) {
        this.colorButton = colorButton;
        this.gradientButton = gradientButton;
        this.colorRecycler = colorRecycler;
        this.gradientRecycler = gradientRecycler;
    }

    /**
     * Any checkedId other than the two known button ids, such as -1 when the group is cleared,
     * leaves the text colours and visibility unchanged.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.btn_back_color) {
            this.colorButton.setTextColor(Color.WHITE);
            this.gradientButton.setTextColor(Color.GRAY);
            RecyclerView colorList = this.colorRecycler;
            // The check names the view it guards, so a null list fails with an exception naming
            // rvColorBackground rather than a bare NullPointerException.
            Intrinsics.checkNotNullExpressionValue(colorList, "rvColorBackground");
            colorList.setVisibility(View.VISIBLE);
            RecyclerView gradientList = this.gradientRecycler;
            Intrinsics.checkNotNullExpressionValue(gradientList, "rvGradientBackground");
            gradientList.setVisibility(View.GONE);
        } else if (checkedId == R.id.btn_gradient_color) {
            this.colorButton.setTextColor(Color.GRAY);
            this.gradientButton.setTextColor(Color.WHITE);
            RecyclerView colorList = this.colorRecycler;
            Intrinsics.checkNotNullExpressionValue(colorList, "rvColorBackground");
            colorList.setVisibility(View.GONE);
            RecyclerView gradientList = this.gradientRecycler;
            Intrinsics.checkNotNullExpressionValue(gradientList, "rvGradientBackground");
            gradientList.setVisibility(View.VISIBLE);
        }
    }
}
