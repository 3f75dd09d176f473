/*
 * Steps the editor's main text size or line-spacing multiplier by a fixed amount per click and
 * applies the result straight to the cached main text view. The running value lives in two shared
 * mutable float holders. Any other code holding the same references therefore sees, and continues
 * from, the updated value.
 */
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
    public final EditorActivity host;
    /**
     * Overwritten with the primary value after every handled click.
     */
    public final Ref.FloatRef secondaryFloat;
    /**
     * Read, changed and written back on each click, so its starting value comes from whoever
     * builds the listener.
     */
    public final Ref.FloatRef primaryFloat;

    public TextSizeSpacingListener(int mode, EditorActivity host, Ref.FloatRef secondaryFloat, Ref.FloatRef primaryFloat) {
        this.mode = mode;
        this.host = host;
        this.secondaryFloat = secondaryFloat;
        this.primaryFloat = primaryFloat;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The compound assignment yields the updated value, so both holders end equal:
                // 20.0 becomes 20.7 in each.
                this.secondaryFloat.element = this.primaryFloat.element += 0.7F;
                ZoomTextView textView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                textView.setTextSize(this.primaryFloat.element);
                return;
            }
            case 1: {
                // Subtracting 0.7 has no lower bound, so a value of 0.5 would become -0.2.
                this.secondaryFloat.element = this.primaryFloat.element -= 0.7F;
                ZoomTextView textView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                textView.setTextSize(this.primaryFloat.element);
                return;
            }
            case 2: {
                this.secondaryFloat.element = this.primaryFloat.element += 0.02F;
                ((ZoomTextView) this.host.getCachedView(R.id.mainTextView)).setLineSpacing(1.2F, this.primaryFloat.element);
                return;
            }
            case 3: {
                // Lowers the multiplier by 0.02, again with no floor.
                this.secondaryFloat.element = this.primaryFloat.element -= 0.02F;
                ((ZoomTextView) this.host.getCachedView(R.id.mainTextView)).setLineSpacing(1.2F, this.primaryFloat.element);
                return;
            }
        }

        // Only a mode outside 0-3 reaches this line, and it throws a NullPointerException.
        throw null;
    }
}
