/*
 * Handles the confirm button of a delete dialog on the preview screen. It dismisses the dialog
 * held in a shared ObjectRef, deletes the file and removes its MediaStore row. It then shows a
 * toast and finishes the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.almenia.quotescreator.activity.PreviewActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;
    public final Ref.ObjectRef dialogHolder;
    public final File file;

    public DeleteFileClickListener(PreviewActivity previewActivity, Ref.ObjectRef dialogRef, File file) {
        this.activity = previewActivity;
        this.dialogHolder = dialogRef;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object alertDialog = this.dialogHolder.element;
        Intrinsics.checkNotNull(alertDialog);
        ((AlertDialog) alertDialog).dismiss();
        // The toast and finish below run whether or not the file existed, so a missing file still
        // closes the preview.
        if (this.file.exists()) {
            this.file.delete();
            Activity activity = this.activity;
            ContentResolver contentResolver = activity.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
            Objects.requireNonNull(activity);
            String canonicalPath;

            // The canonical path resolves symlinks and relative parts; if that lookup throws
            // IOException, the absolute path is used instead.
            try {
                canonicalPath = this.file.getCanonicalPath();
                Intrinsics.checkNotNullExpressionValue(canonicalPath, "file.canonicalPath");
            } catch (IOException unused) {
                canonicalPath = this.file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(canonicalPath, "file.absolutePath");
            }
            // Remove the file's entry from the media store as well
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // delete returns the number of rows removed. Only when the canonical path matched
            // nothing is the absolute path tried, and only if it differs, e.g. canonical
            // /storage/emulated/0/x.jpg against absolute /sdcard/x.jpg.
            if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0) {
                String absolutePath = this.file.getAbsolutePath();
                if (!Intrinsics.areEqual(absolutePath, canonicalPath)) {
                    contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                }
            }
        }
        Toast.makeText(this.activity.getApplicationContext(), "Deleted", Toast.LENGTH_LONG).show();
        this.activity.finish();
    }
}
