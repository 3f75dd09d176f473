/*
 * A click calls completeUpdate on MainActivity's AppUpdateManager, installing a flexible update
 * that has finished downloading. The manager must already be set, or the null check throws.
 */
package app.listeners;

import android.view.View;

import com.almenia.quotescreator.activity.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ReviewRequestClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager updateManager = this.activity.appUpdateManager;
        Intrinsics.checkNotNull(updateManager);
        updateManager.completeUpdate();
    }
}
