/*
 * Lets a dialog choice start one of two screens for a result: mode 0 opens the background package
 * screen, and mode 1 opens the image picker. Each branch closes the dialog first, then hands an
 * explicit intent to a result launcher that the host must already hold.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.almenia.quotescreator.activity.BackgroundPackageActivity;
import com.almenia.quotescreator.activity.EditorActivity;
import com.almenia.quotescreator.activity.ImagePickerActivity;

import kotlin.jvm.internal.Intrinsics;

// Closes the dialog and opens either the background package screen or the image picker.
public final class SourcePickerListener implements View.OnClickListener {

    public final int mode;
    public final EditorActivity host;
    /**
     * Dismissed on every valid click before the launcher is checked, so the dialog closes even
     * when the launch then throws.
     */
    public final Dialog dialog;

    public SourcePickerListener(int mode, EditorActivity host, Dialog dialog) {
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.dialog.dismiss();
                Intent intent = new Intent(this.host, BackgroundPackageActivity.class);
                ActivityResultLauncher<Intent> launcher = this.host.resultLauncherBackground;
                // The launcher field is read directly. A null value means it was never assigned,
                // and the click then throws instead of launching.
                if (launcher != null) {
                    // Passing null options means no activity options go with the launch. The
                    // result goes to whatever callback the launcher was registered with.
                    launcher.launch(intent, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resultLauncherBG");
                // Never reached, because the call above always throws an
                // UninitializedPropertyAccessException naming the property.
                throw null;
            }
            case 1: {
                this.dialog.dismiss();
                Intent intent = new Intent(this.host, ImagePickerActivity.class);
                ActivityResultLauncher<Intent> launcher = this.host.resultLauncherImage;
                if (launcher != null) {
                    launcher.launch(intent, null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resultLauncherIPicker");
                throw null;
            }
        }

        // Any mode other than 0 or 1 ends here with a NullPointerException.
        throw null;
    }
}
