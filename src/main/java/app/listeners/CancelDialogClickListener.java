/*
 * Dismisses an AlertDialog held in a shared Kotlin ObjectRef when a dialog button is clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef dialogHolder;

    public CancelDialogClickListener(Ref.ObjectRef dialogRef) {
        this.dialogHolder = dialogRef;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is read at click time, not at construction, so the ref may be filled after
        // this listener is built; a null element throws.
        Object alertDialog = this.dialogHolder.element;
        Intrinsics.checkNotNull(alertDialog);
        ((AlertDialog) alertDialog).dismiss();
    }
}
