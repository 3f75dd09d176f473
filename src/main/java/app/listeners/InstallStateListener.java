package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.almenia.quotescreator.activity.MainActivity;

/**
 * Shows the activity's update snackbar when the install state reaches 11. Every other state is
 * ignored.
 */
public final class InstallStateListener implements e.h.b.d.a.d.b {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(Object obj) {
        InstallState installState = (InstallState) obj;
        k.m.b.d.e(installState, "installState");
        // 11: the update has been downloaded
        if (installState.c() == 11) {
            MainActivity.showUpdateSnackbar(activity);
        }
    }
}
