/*
 * Alters how the editor's main text view lays out its text, with five actions selected by a fixed
 * mode. Three actions set horizontal alignment, and two step the letter spacing up or down. Each
 * click fetches the view from the host's cache and changes it directly, keeping no state in the
 * listener.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.ZoomTextView;

import kotlin.jvm.internal.Intrinsics;

// Handles the main text's alignment (modes 0-2) and letter spacing (modes 3-4).
public final class MainTextStyleListener implements View.OnClickListener {

    /**
     * Fixed per instance. Any value outside 0-4 makes clicks fail at the end of the switch.
     */
    public final int mode;
    public final EditorActivity host;

    public MainTextStyleListener(int mode, EditorActivity host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TextView textView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // Gravity.START follows layout direction, so right-to-left text aligns to the right.
                textView.setGravity(Gravity.START);
                return;
            }
            case 1: {
                TextView textView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // CENTER centres the text both horizontally and vertically. It replaces any
                // gravity set earlier rather than combining with it.
                textView.setGravity(Gravity.CENTER);
                return;
            }
            case 2: {
                TextView textView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // END mirrors START, so in left-to-right text it aligns lines to the right.
                textView.setGravity(Gravity.END);
                return;
            }
            case 3: {
                TextView textView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                // A second lookup of the same cached view supplies the current spacing. The new
                // value builds on it, so repeated clicks compound.
                TextView mainTextView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(mainTextView, "mainTextView");
                // Letter spacing is measured in ems: 0.0 becomes 0.02, then 0.04 on the next
                // click.
                textView.setLetterSpacing(mainTextView.getLetterSpacing() + 0.02F);
                return;
            }
            case 4: {
                TextView textView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(textView, "mainTextView");
                TextView mainTextView = (ZoomTextView) this.host.getCachedView(R.id.mainTextView);
                Intrinsics.checkNotNullExpressionValue(mainTextView, "mainTextView");
                // Nothing clamps the result, so repeated taps go negative: 0.02 becomes 0.0, then
                // -0.02.
                textView.setLetterSpacing(mainTextView.getLetterSpacing() - 0.02F);
                return;
            }
        }

        // Only modes outside 0-4 get here, and throwing null raises a NullPointerException.
        throw null;
    }
}
