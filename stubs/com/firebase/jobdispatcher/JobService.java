// Stand-in for Firebase JobDispatcher's JobService base class (scheduler not rebuilt): a plain
// service that a scheduled job starts; it has no work of its own and stops itself.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JobService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Never calls onStartJob, unlike the library's JobService, and stops right away.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
