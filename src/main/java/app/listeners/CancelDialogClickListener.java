package app.listeners;

import android.content.DialogInterface;

/**
 * Dismisses only the dialog held in dialogHolder, read at click time, with no other effect.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final k.m.b.i_2 dialogHolder;

    public CancelDialogClickListener(k.m.b.i_2 dialogRef) {
        this.dialogHolder = dialogRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        Object obj = this.dialogHolder.m;
        k.m.b.d.c(obj);
        ((h.b.c.h_2) obj).dismiss();
    }
}
