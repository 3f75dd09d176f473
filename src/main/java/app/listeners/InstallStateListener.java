/*
 * Forms the middle step of the flexible update sequence in this package. InAppUpdateListener
 * starts the download, this listener reacts once the update is downloaded, and
 * ReviewRequestClickListener then calls completeUpdate to install it. The activity reference is
 * passed to the static snackbar helper.
 */
package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.almenia.quotescreator.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the activity's update snackbar when the install state reaches DOWNLOADED. Every other
 * state is ignored.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        InstallState installState = state;
        Intrinsics.checkNotNullParameter(installState, "installState");
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            MainActivity.showUpdateSnackbar(activity);
        }
    }
}
