package app.listeners;

import android.view.View;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// Changes the main text's size (modes 0-1) or line spacing multiplier (modes 2-3),
// keeping both shared values equal to the new value.
public final class TextSizeSpacingListener implements View.OnClickListener {

    public final int mode;
    public final Object host;
    public final Object secondaryFloat;
    public final Object primaryFloat;

    public TextSizeSpacingListener(int mode, Object fragment, Object secondaryFloat, Object primaryFloat) {
        this.mode = mode;
        this.host = fragment;
        this.secondaryFloat = secondaryFloat;
        this.primaryFloat = primaryFloat;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            // primaryFloat is changed first and the result is copied into secondaryFloat, so both
            // end equal: 20.0 becomes 20.7 in each.
            case 0: {
                ((Ref.FloatRef)this.secondaryFloat).element = ((Ref.FloatRef)this.primaryFloat).element += 0.7F;
                ZoomTextView textView = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // Only primaryFloat feeds the view; secondaryFloat is written here but never read.
                textView.setTextSize(((Ref.FloatRef)this.primaryFloat).element);
                return;
            }
            // Nothing bounds the decrease; repeated presses keep subtracting 0.7, past zero.
            case 1: {
                ((Ref.FloatRef)this.secondaryFloat).element = ((Ref.FloatRef)this.primaryFloat).element -= 0.7F;
                ZoomTextView textView = (ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                textView.setTextSize(((Ref.FloatRef)this.primaryFloat).element);
                return;
            }
            // Line spacing keeps 1.2 as the fixed extra and uses the shared value as the
            // multiplier, stepped by 0.02, e.g. 1.0 to 1.02.
            case 2: {
                ((Ref.FloatRef)this.secondaryFloat).element = ((Ref.FloatRef)this.primaryFloat).element += 0.02F;
                ((ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView)).setLineSpacing(1.2F, ((Ref.FloatRef)this.primaryFloat).element);
                return;
            }
            case 3: {
                ((Ref.FloatRef)this.secondaryFloat).element = ((Ref.FloatRef)this.primaryFloat).element -= 0.02F;
                ((ZoomTextView) ((EditorActivity)this.host).getCachedView(R.id.mainTextView)).setLineSpacing(1.2F, ((Ref.FloatRef)this.primaryFloat).element);
                return;
            }
        }

        // Modes outside 0 to 3 throw NullPointerException.
        throw null;
    }
}
