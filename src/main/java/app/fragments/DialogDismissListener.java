package app.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction when clicked. It does nothing else.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialogExit;

    public DialogDismissListener(Dialog dialogExit) {
        this.dialogExit = dialogExit;
    }

    @Override
    public final void onClick(View view) {
        this.dialogExit.dismiss();
    }
}
