package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.almenia.quotescreator.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the activity's update snackbar when the install state reaches 11. Every other state is
 * ignored.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStateUpdate(InstallState obj) {
        InstallState installState = (InstallState) obj;
        Intrinsics.checkNotNullParameter(installState, "installState");
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            MainActivity.showUpdateSnackbar(activity);
        }
    }
}
