/*
 * Receives the AppUpdateInfo from an update check. When an update is available and the flexible
 * type is allowed, it starts the flexible update flow through MainActivity's AppUpdateManager,
 * using the activity's request code.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.almenia.quotescreator.activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateListener<ResultT> implements OnSuccessListener<ResultT> {
    public final MainActivity activity;

    public InAppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(ResultT result) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        // Both conditions must hold; no update, or an update allowed only as immediate, falls to
        // the else branch and is just logged.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)) == (true)) {
            Log.e("0000 if ", " Update ");
            try {
                AppUpdateManager updateManager = this.activity.appUpdateManager;
                Intrinsics.checkNotNull(updateManager);
                // The request code identifies this flow in the activity's result callback. A
                // SendIntentException is only printed, and the app keeps running without the
                // update.
                updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, this.activity, this.activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("0000 else ", " Update ");
        }
    }

}
