package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the background picker between solid colours and gradients. After either known button is
 * checked, exactly one of the two lists is shown.
 */
public final class BackgroundModeListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioButton colorButton;
    public final RadioButton gradientButton;
    public final RecyclerView colorRecycler;
    public final RecyclerView gradientRecycler;

    public BackgroundModeListener(RadioButton radioButton, RadioButton radioButton2, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.colorButton = radioButton;
        this.gradientButton = radioButton2;
        this.colorRecycler = recyclerView;
        this.gradientRecycler = recyclerView2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i2) {
        // The checked button takes one text colour and the other button a second, so the pair
        // shows the active mode. Any other id changes nothing.
        if (i2 == R.id.btn_back_color) {
            this.colorButton.setTextColor(-1);
            this.gradientButton.setTextColor(-7829368);
            RecyclerView recyclerView = this.colorRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvColorBackground");
            recyclerView.setVisibility(0);
            RecyclerView recyclerView2 = this.gradientRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvGradientBackground");
            recyclerView2.setVisibility(8);
        } else if (i2 == R.id.btn_gradient_color) {
            this.colorButton.setTextColor(-7829368);
            this.gradientButton.setTextColor(-1);
            RecyclerView recyclerView3 = this.colorRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rvColorBackground");
            recyclerView3.setVisibility(8);
            RecyclerView recyclerView4 = this.gradientRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView4, "rvGradientBackground");
            recyclerView4.setVisibility(0);
        }
    }
}
