/*
 * Turns one tap on the preview screen into a share intent or a delete confirmation for a single
 * image file. PreviewActivity builds one instance per button, fixing the action, the activity and
 * the path. onClick switches on the action, and the three app-specific branches differ only in the
 * target package and the chooser title.
 */
package com.almenia.quotescreator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.listeners.CancelDialogClickListener;
import app.listeners.DeleteFileClickListener;

import java.io.File;

import kotlin.jvm.internal.Ref;

/**
 * Handles one button of the preview screen, and action picks the branch. path is read through
 * String.valueOf.
 */
public final class ShareClickListener implements View.OnClickListener {
    /**
     * Action codes matched by onClick; any other value reaches the default branch and throws.
     */
    static final int FACEBOOK = 0;
    static final int INSTAGRAM = 1;
    static final int WHATSAPP = 2;
    static final int SHARE = 3;
    static final int DELETE = 4;

    public final int action;
    /**
     * Used as the Context for the intents, the FileProvider and the dialog.
     */
    public final PreviewActivity activity;
    public final String path;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case FACEBOOK:
                try {
                    // A null path gives the text "null" here rather than an exception, so the
                    // branch goes on with a file named "null".
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    // Setting the package limits the chooser to that one app.
                    intent.setPackage("com.facebook.katana");
                    // The receiving app reads the file through the content URI, so it needs this
                    // read grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.SUBJECT", sharePath.getName());
                    intent.putExtra("android.intent.extra.TITLE", sharePath.getName());

                    // FileProvider turns the file into a content URI under the authority
                    // "<packageName>.provider". It throws IllegalArgumentException when the file
                    // lies outside that provider's configured paths, and the catch below prints
                    // it.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                            activity.getApplicationContext().getPackageName() + ".provider", sharePath));
                    activity.startActivity(Intent.createChooser(intent, "Share Video"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Returning here and breaking below end onClick the same way, since nothing
                    // follows the switch.
                    return;
                }
                break;
            case INSTAGRAM:
                try {
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    // Same steps as the Facebook branch, with Instagram's package and an image
                    // chooser title.
                    intent.setPackage("com.instagram.android");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.SUBJECT", sharePath.getName());
                    intent.putExtra("android.intent.extra.TITLE", sharePath.getName());

                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                            activity.getApplicationContext().getPackageName() + ".provider", sharePath));
                    activity.startActivity(Intent.createChooser(intent, "Share image"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case WHATSAPP:
                try {
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    // Same steps again, targeting WhatsApp.
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.SUBJECT", sharePath.getName());
                    intent.putExtra("android.intent.extra.TITLE", sharePath.getName());

                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                            activity.getApplicationContext().getPackageName() + ".provider", sharePath));
                    activity.startActivity(Intent.createChooser(intent, "Share Video"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case SHARE:
                try {
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    // No package is set, so the chooser offers every app that accepts image/jpeg;
                    // no subject or title extras are added.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");

                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", sharePath));
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                break;
            case DELETE:
                // Holds the dialog. Both listeners get this holder before the dialog exists, and
                // element is filled once the dialog is built at the end of this branch.
                final Ref.ObjectRef<Dialog> dialogRef = new Ref.ObjectRef();
                // Built outside the dialog so the positive listener receives the file to act on.
                final File file = new File(String.valueOf(path));

                dialogRef.element = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Delete");

                builder.setMessage("Are you sure you want to delete this?");

                builder.setIcon(android.R.drawable.ic_dialog_alert);

                // Nothing happens to the file until the user taps Yes; this branch only builds and
                // shows the dialog.
                DeleteFileClickListener listener = new DeleteFileClickListener (activity, dialogRef, file);
                builder.setPositiveButton("Yes", listener);


                CancelDialogClickListener negativeClickListener = new CancelDialogClickListener(dialogRef);
                builder.setNegativeButton("No", negativeClickListener);

                dialogRef.element = builder.create();
                // Cancelable, so the back button dismisses the dialog without either button's
                // listener running.
                dialogRef.element.setCancelable(true);
                ((AlertDialog) dialogRef.element).show();
                break;
            default:
                // Throwing null raises a NullPointerException for any action outside 0 to 4.
                throw null;
        }
    }

    /**
     * Stores the three fields unchanged; a null path is accepted and only turned into text when
     * onClick calls String.valueOf.
     */
    public ShareClickListener(int action, PreviewActivity activity, String path) {
        this.action = action;
        this.activity = activity;
        this.path = path;
    }

}
