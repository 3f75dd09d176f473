/*
 * Click listener that dismisses the dialog given at construction, whichever view was clicked. The
 * final field ties each instance to one dialog.
 */
package app.fragments;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
