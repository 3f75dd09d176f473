/*
 * Sleeps half a second on its own thread, then cancels notification id 211 through the given
 * NotificationManager. The service argument is not stored, and any exception is only printed.
 */
package app.notification;

import android.app.NotificationManager;

import com.almenia.quotescreator.notification.MyFirebaseMessagingService;

public class NotificationCancelThread extends Thread {
    public final NotificationManager notificationManager;

    public NotificationCancelThread(MyFirebaseMessagingService service, NotificationManager manager) {
        notificationManager = manager;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            notificationManager.cancel(211);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
