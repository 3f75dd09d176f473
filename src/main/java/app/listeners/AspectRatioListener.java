/*
 * Resizes the editor's aspect-ratio canvas to one of ten fixed width-to-height presets, chosen by
 * the mode given at construction. On each click, the listener looks the canvas up through the
 * host's getCachedView, replaces its LinearLayout parameters and then sets the ratio. The listener
 * stores nothing, so the last preset clicked wins. Even modes pass the smaller number first and
 * wrap their width. Odd modes pass an equal or larger number first and fill the parent's width.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.myutils.AspectRatioLayout;

import kotlin.jvm.internal.Intrinsics;

// Applies one of the preset aspect ratios to the editor's canvas layout.
public final class AspectRatioListener implements View.OnClickListener {

    /**
     * Selects the preset. Valid values are 0 through 9, and the value never changes after
     * construction.
     */
    public final int mode;
    /**
     * The activity whose cached canvas view this listener resizes.
     */
    public final EditorActivity host;

    public AspectRatioListener(int mode, EditorActivity host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // A new LayoutParams object is built in every branch, so no parameter object is shared
        // between clicks.
        LinearLayout.LayoutParams params;
        switch (this.mode) {
            // Mode 0 is 9:16. Like every even mode, it passes a first value smaller than the
            // second and uses WRAP_CONTENT width instead of filling the parent.
            case 0: {
                // A size of 0 with weight 1.0 lets the parent LinearLayout hand out its spare room
                // along its orientation by weight.
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                // Fails at once with a NullPointerException naming the view if the cached lookup
                // returned null, before any layout change is made.
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                // The parameters are replaced before the ratio is set. The ratio call repeats the
                // cached lookup rather than reusing this local reference.
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(9.0F, 16.0F);
                return;
            }
            // Mode 1 is a square, 1:1. Odd modes pass a first value equal to or larger than the
            // second and use MATCH_PARENT width.
            case 1: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(1.0F, 1.0F);
                return;
            }
            // Mode 2 is 4:5, one of the wrapped-width presets.
            case 2: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(4.0F, 5.0F);
                return;
            }
            // Mode 3 is 2:1, with the full parent width.
            case 3: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(2.0F, 1.0F);
                return;
            }
            // Mode 4 is 1:2, the mirror of mode 3, with wrapped width.
            case 4: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(1.0F, 2.0F);
                return;
            }
            // Mode 5 is 3:2, mirrored by mode 6.
            case 5: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(3.0F, 2.0F);
                return;
            }
            // Mode 6 is 2:3, with wrapped width.
            case 6: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(2.0F, 3.0F);
                return;
            }
            // Mode 7 is 4:3, mirrored by mode 8's 3:4.
            case 7: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(4.0F, 3.0F);
                return;
            }
            case 8: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(3.0F, 4.0F);
                return;
            }
            // Mode 9 is 16:9, the mirror of mode 0's 9:16 and the last valid mode.
            case 9: {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
                AspectRatioLayout aspectRatioLayout = (AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio);
                Intrinsics.checkNotNullExpressionValue(aspectRatioLayout, "layout_aspact_ratio");
                aspectRatioLayout.setLayoutParams(params);
                ((AspectRatioLayout) this.host.getCachedView(R.id.layout_aspact_ratio)).setAspectRatio(16.0F, 9.0F);
                return;
            }
        }

        // Only a mode outside 0-9 reaches this line. Throwing null raises a NullPointerException,
        // so such a listener fails on its first click.
        throw null;
    }
}
