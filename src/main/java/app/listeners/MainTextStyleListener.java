package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Intrinsics;

// Handles the main text's alignment (modes 0-2) and letter spacing (modes 3-4).
public final class MainTextStyleListener implements View.OnClickListener {

    public final int mode;
    public final Object host;

    public MainTextStyleListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        // Only modes 0 to 4 are handled; any other value falls through to the throw below.
        switch (this.mode) {
            case 0: {
                TextView textView = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // 8388611 is Gravity.START, which follows layout direction, so right-to-left text
                // aligns to the right.
                textView.setGravity(8388611);
                return;
            }
            case 1: {
                TextView textView = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // 17 is Gravity.CENTER.
                textView.setGravity(17);
                return;
            }
            case 2: {
                TextView textView = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // 8388613 is Gravity.END, the mirror of START.
                textView.setGravity(8388613);
                return;
            }
            case 3: {
                TextView textView = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                TextView textView1 = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView1, "mainTextView");
                // Letter spacing is in ems; each press adds 0.02, so 0.0 becomes 0.02, then 0.04.
                textView.setLetterSpacing(textView1.getLetterSpacing() + 0.02F);
                return;
            }
            case 4: {
                TextView textView = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                TextView textView2 = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView2, "mainTextView");
                // Nothing bounds the value, so repeated presses take the spacing below zero.
                textView.setLetterSpacing(textView2.getLetterSpacing() - 0.02F);
                return;
            }
        }

        // throw null raises NullPointerException.
        throw null;
    }
}
