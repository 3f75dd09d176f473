package app.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction when clicked. It does nothing else.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialogRateUs;

    public DialogCancelListener(Dialog dialogRateUs) {
        this.dialogRateUs = dialogRateUs;
    }

    @Override
    public final void onClick(View view) {
        this.dialogRateUs.dismiss();
    }
}
