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
 * Handles one button of the preview screen, and action picks the branch. activity must be a
 * PreviewActivity, since every branch casts it. path is read through String.valueOf.
 */
public final class ShareClickListener implements View.OnClickListener {
    /**
     * Action codes run from 0 to 4. Any other value reaches default, where throw null raises a
     * NullPointerException.
     */
    static final int FACEBOOK = 0;
    static final int INSTAGRAM = 1;
    static final int WHATSAPP = 2;
    static final int SHARE = 3;
    static final int DELETE = 4;

    public final int action;
    public final Object activity;
    public final Object path;

    @Override
    public final void onClick(View view) {
        Exception e;
        switch (action) {
            case FACEBOOK:
                try {
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    // Setting the package limits the intent to that one app. Any exception while
                    // building or starting it is only logged, and the click ends.
                    intent.setPackage("com.facebook.katana");
                    intent.addFlags(1);
                    intent.putExtra("android.intent.extra.SUBJECT", sharePath.getName());
                    intent.putExtra("android.intent.extra.TITLE", sharePath.getName());

                    // The content authority is the package name plus ".provider", and it is the
                    // same in every share branch.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile((PreviewActivity) activity,
                            ((PreviewActivity) activity).getApplicationContext().getPackageName().toString() + ".provider", sharePath));
                    ((PreviewActivity) activity).startActivity(Intent.createChooser(intent, "Share Video"));
                } catch (Exception ex) {
                    e = ex;
                    e.printStackTrace();
                    return;
                }
                break;
            case INSTAGRAM:
                try {
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.setPackage("com.instagram.android");
                    intent.addFlags(1);
                    intent.putExtra("android.intent.extra.SUBJECT", sharePath.getName());
                    intent.putExtra("android.intent.extra.TITLE", sharePath.getName());

                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile((PreviewActivity) activity,
                            ((PreviewActivity) activity).getApplicationContext().getPackageName().toString() + ".provider", sharePath));
                    ((PreviewActivity) activity).startActivity(Intent.createChooser(intent, "Share image"));
                } catch (Exception ex) {
                    e = ex;
                    e.printStackTrace();
                    return;
                }
                break;
            case WHATSAPP:
                try {
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(1);
                    intent.putExtra("android.intent.extra.SUBJECT", sharePath.getName());
                    intent.putExtra("android.intent.extra.TITLE", sharePath.getName());

                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile((PreviewActivity) activity,
                            ((PreviewActivity) activity).getApplicationContext().getPackageName().toString() + ".provider", sharePath));
                    ((PreviewActivity) activity).startActivity(Intent.createChooser(intent, "Share Video"));
                } catch (Exception ex) {
                    e = ex;
                    e.printStackTrace();
                    return;
                }
                break;
            case SHARE:
                try {
                    String path = String.valueOf(this.path);
                    File sharePath = new File(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");

                    // No package is set here, so the chooser offers every app that accepts
                    // image/jpeg.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile((PreviewActivity) activity, ((PreviewActivity) activity).getPackageName() + ".provider", sharePath));
                    ((PreviewActivity) activity).startActivity(Intent.createChooser(intent, "Share via"));
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                } catch (Exception ex) {
                    e = ex;
                    e.printStackTrace();
                    return;
                }
                break;
            case DELETE:
                int DEFAULT_ACTION = PreviewActivity.DEFAULT_ACTION;
                // Holds the dialog. Both listeners get this holder before the dialog exists, and
                // element is filled once the dialog is built at the end of this branch.
                final Ref.ObjectRef<Dialog> builder = new Ref.ObjectRef();
                final File file = new File(String.valueOf(path));

                builder.element = null;
                final PreviewActivity previewActivity = (PreviewActivity) activity;
                AlertDialog.Builder builder2 = new AlertDialog.Builder(previewActivity);
                builder2.setTitle("Delete");

                builder2.setMessage("Are you sure you want to delete this?");

                builder2.setIcon(android.R.drawable.ic_dialog_alert);

                DeleteFileClickListener listener = new DeleteFileClickListener (previewActivity, builder, file);
                AlertDialog.Builder dialogParams = builder2;
                dialogParams.setPositiveButton("Yes", listener);


                CancelDialogClickListener negativeClickListener = new CancelDialogClickListener(builder);
                dialogParams.setNegativeButton("No", negativeClickListener);

                // Cancelable, so the back key closes the dialog without running the delete
                // listener.
                builder.element = builder2.create();
                ((Dialog) builder.element).setCancelable(true);
                ((AlertDialog) builder.element).show();
                break;
            default:
                throw null;
        }
    }

    public ShareClickListener(int action, Object activity, Object path) {
        this.action = action;
        this.activity = activity;
        this.path = path;
    }

}
