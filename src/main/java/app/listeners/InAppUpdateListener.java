package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.almenia.quotescreator.activity.MainActivity;

public final class InAppUpdateListener<ResultT> implements e.h.b.d.a.h.b {
    public final MainActivity activity;

    public InAppUpdateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(Object obj) {
        e.h.b.d.a.a.a updateInfo = (e.h.b.d.a.a.a) obj;
        // 2: an update is available
        if (updateInfo.a == 2 && (updateInfo.a(e.h.b.d.a.a.c.c(0)) != null) == (true)) {
            Log.e("0000 if ", " Update ");
            try {
                e.h.b.d.a.a.b updateManager = this.activity.appUpdateManager;
                k.m.b.d.c(updateManager);
                updateManager.d(updateInfo, 0, this.activity, this.activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("0000 else ", " Update ");
        }
    }

}
