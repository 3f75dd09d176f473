package com.almenia.quotescreator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.listeners.CancelDialogClickListener;
import app.listeners.DeleteFileClickListener;

import h.b.c.h_2;
import h.i.c.b;

import java.io.File;

import k.m.b.i_2;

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
                    intent.putExtra(Intent.EXTRA_STREAM, b.b((PreviewActivity) activity,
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

                    intent.putExtra(Intent.EXTRA_STREAM, b.b((PreviewActivity) activity,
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

                    intent.putExtra(Intent.EXTRA_STREAM, b.b((PreviewActivity) activity,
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
                    intent.putExtra(Intent.EXTRA_STREAM, b.b((PreviewActivity) activity, ((PreviewActivity) activity).getPackageName() + ".provider", sharePath));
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
                // Holds the dialog. Both listeners get this holder before the dialog exists, and m
                // is filled once the dialog is built at the end of this branch.
                final i_2<Dialog> builder = new i_2();
                final File file = new File(String.valueOf(path));

                builder.m = null;
                final PreviewActivity previewActivity = (PreviewActivity) activity;
                h_2.a builder2 = new h_2.a(previewActivity);
                builder2.a.e = "Delete";

                builder2.a.g = "Are you sure you want to delete this?";

                builder2.a.c = android.R.drawable.ic_dialog_alert;

                DeleteFileClickListener listener = new DeleteFileClickListener (previewActivity, builder, file);
                builder2.a.h = "Yes";
                AlertController.b dialogParams = builder2.a;
                dialogParams.i = listener;


                CancelDialogClickListener negativeClickListener = new CancelDialogClickListener(builder);
                dialogParams.j = "No";
                dialogParams.k = negativeClickListener;

                // Cancelable, so the back key closes the dialog without running the delete
                // listener.
                builder.m = builder2.a();
                ((Dialog) builder.m).setCancelable(true);
                ((h_2) builder.m).show();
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
