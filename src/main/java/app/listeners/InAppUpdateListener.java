package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.almenia.quotescreator.activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateListener<ResultT> implements OnSuccessListener<ResultT> {
    public final MainActivity activity;

    public InAppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(ResultT obj) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // 2: an update is available
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0)) == (true)) {
            Log.e("0000 if ", " Update ");
            try {
                AppUpdateManager updateManager = this.activity.appUpdateManager;
                Intrinsics.checkNotNull(updateManager);
                updateManager.startUpdateFlowForResult(updateInfo, 0, this.activity, this.activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("0000 else ", " Update ");
        }
    }

}
