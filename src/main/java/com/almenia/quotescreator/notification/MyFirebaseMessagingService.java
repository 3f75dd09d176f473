/*
 * Turns each incoming push message into one system notification with id 211, so a newer message
 * replaces the older one, and stores refreshed registration tokens in private preferences.
 * onMessageReceived may schedule a NotificationBase job, then reads type, message, image and
 * picture from the data map. It downloads both images synchronously and builds the notification,
 * with sound, lights and vibration for every type except 0. For type 0, a NotificationCancelThread
 * is started after posting. imageBitmap, pictureBitmap and messageType are instance fields that
 * every message overwrites.
 */
package com.almenia.quotescreator.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.SplashActivity;

import app.notification.NotificationBase;
import app.notification.NotificationCancelThread;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.ValidationEnforcer;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Bitmaps from the latest message. Each is null when its URL was absent or the download
     * failed.
     */
    public Bitmap imageBitmap, pictureBitmap;
    /**
     * 0 selects a silent notification plus the follow-up thread. Any other value, including the
     * fallback 1, gets sound and vibration.
     */
    public int messageType = 1;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        // The job is scheduled only for a non-empty getData() map. A message without data still gets a
        // notification.
        if (remoteMessage.getData().size() > 0)
        {
            // schedule a background job when the message carries data
            GooglePlayDriver driver = new GooglePlayDriver(this);
            // The job is bound to NotificationBase and scheduled through the Google Play driver
            // with the same tag for every message.
            ValidationEnforcer validator = new ValidationEnforcer(driver.getValidator());
            Job.Builder jobBuilder = new Job.Builder(validator);
            jobBuilder.setService(NotificationBase.class);
            jobBuilder.setTag("my-job-tag");
            driver.schedule(jobBuilder.build());
        }

        // The notification part is filled at most once here. An existing one is kept as it is.
        remoteMessage.getNotification();

        // A missing or non-numeric type makes parseInt throw NumberFormatException, so messageType
        // falls back to 1. For example, "abc" gives 1 and "0" gives 0.
        try {
            messageType = Integer.parseInt(remoteMessage.getData().get("type"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            messageType = 1;
        }

        // Absent keys give null. A null message leaves no content text, and a null URL makes
        // downloadBitmap fail and return null.
        String message = remoteMessage.getData().get("message");
        String imageUrl = remoteMessage.getData().get("image");
        String pictureUrl = remoteMessage.getData().get("picture");

        // Both downloads block in turn before anything is posted, so a slow image server delays
        // the notification.
        imageBitmap = downloadBitmap(imageUrl);
        pictureBitmap = downloadBitmap(pictureUrl);


        Bitmap bitmap = imageBitmap;
        Bitmap picture = pictureBitmap;

        String channelId = getString(R.string.default_notification_channel_id);
        // The launcher icon is the default large icon, replaced below when a picture was
        // downloaded.
        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(message);

        // Only type 0 skips sound, lights and vibration. The pattern {1000, 1000} waits 1000 ms,
        // then vibrates for 1000 ms.
        if (messageType != 0) {
            try {
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                // DEFAULT_LIGHTS also sets FLAG_SHOW_LIGHTS.
                builder.setDefaults(Notification.DEFAULT_LIGHTS);
                builder.setVibrate(new long[]{1000, 1000});
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }


        // The image bitmap becomes the expanded big picture. Without it the notification keeps the
        // default style.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);
            builder.setStyle(style);
        }
        // The notification is removed when tapped.
        builder.setAutoCancel(true);
        // This second setLargeIcon call comes after the launcher-icon one, so a downloaded picture is the
        // value passed last.
        if (picture != null) {
            builder.setLargeIcon(picture);
        }

        // A tap opens SplashActivity with the message text under the extra key message.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("message", message);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap carries the latest message.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));


        // Notification channels exist only from API 26. Re-creating a channel with an existing id
        // does not reset settings the user changed, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }

        // Because the id is fixed, each message replaces the previous notification rather than
        // adding another.
        notificationManager.notify(211, builder.build());
        if (messageType == 0) {
            // For type 0, a thread given this service and the manager is started only after the
            // notification is posted.
            new NotificationCancelThread(this, notificationManager).start();
        }
    }

    @Override
    public void onNewToken(String token) {

        Log.e("token ", "new token received");
        // Saved as regId in the NotifyTokenGen preferences file. apply writes asynchronously and
        // overwrites any earlier token.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("NotifyTokenGen", Context.MODE_PRIVATE).edit();
        editor.putString("regId", token);
        editor.apply();
    }

    /**
     * Returns the decoded bitmap, or null on any exception, such as a null or malformed URL or a
     * connection or read error. decodeStream also returns null for data it cannot decode.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
