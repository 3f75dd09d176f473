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
import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.SplashActivity;

import app.messaging.MyJobService;
import app.messaging.NotificationThread;
import e.f.a.f;
import e.f.a.m_2;
import e.f.a.z;
import e.h.d.w.d0;
import e.h.d.w.e0;

import h.i.b.j_2;
import h.i.b.l_2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Turns each incoming message into one posted notification, and schedules a background job when
 * the message carries data.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public Bitmap imageBitmap, pictureBitmap;
    public int messageType = 1;

    @Override
    public void f(final e0 remoteMessage) {

        // The job is scheduled only for a non-empty v() map. A message without data still gets a
        // notification.
        if (remoteMessage.v().size() > 0)
        {
            // schedule a background job when the message carries data
            f firebaseJobDispatcher = new f(this);
            z validator = new z(firebaseJobDispatcher.a_4);
            m_2.b jobBuilder = new m_2.b(validator);
            jobBuilder.b = MyJobService.class.getName();
            jobBuilder.d = "my-job-tag";
            firebaseJobDispatcher.a(jobBuilder.j());
        }

        // o is filled at most once here. An existing o is kept as it is.
        if (remoteMessage.o == null) {
            if (d0.l(remoteMessage.m)) {
                remoteMessage.o = new e0.b(new d0(remoteMessage.m), null);
            }
        }

        // A missing "type" key reaches parseInt as null and throws NumberFormatException, so it
        // falls back to 1, the same as any non-numeric text.
        try {
            messageType = Integer.parseInt(remoteMessage.v().get("type"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            messageType = 1;
        }

        String message = remoteMessage.v().get("message");
        String imageUrl = remoteMessage.v().get("image");
        String pictureUrl = remoteMessage.v().get("picture");

        // Both downloads run one after the other on this thread before anything is shown. A null,
        // malformed or failing URL gives null rather than an exception.
        imageBitmap = downloadBitmap(imageUrl);
        pictureBitmap = downloadBitmap(pictureUrl);


        Bitmap bitmap = imageBitmap;
        Bitmap picture = pictureBitmap;

        String channelId = getString(R.string.default_notification_channel_id);
        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        l_2 builder = new l_2(this, channelId);
        builder.s.icon = R.drawable.ic_notification;
        builder.f(largeIcon);
        builder.e(getString(R.string.app_name));
        builder.d(message);

        // Type 0 posts silently. Every other value, including the fallback 1, adds sound, lights
        // and vibration.
        if (messageType != 0) {
            try {
                builder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                builder.s.defaults = Notification.DEFAULT_LIGHTS;
                builder.s.flags |= Notification.FLAG_SHOW_LIGHTS;
                // Vibration pattern: wait 1000 ms, then vibrate for 1000 ms.
                builder.s.vibrate = new long[]{1000, 1000};
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }


        // The style is attached only when the "image" download produced a bitmap.
        if (bitmap != null) {
            j_2 style = new j_2();
            style.b_3 = bitmap;
            builder.h(style);
        }
        builder.c(true);
        // This second f call comes after the launcher-icon one, so a downloaded picture is the
        // value passed last.
        if (picture != null) {
            builder.f(picture);
        }

        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("message", message);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the newest
        // "message" extra replaces older ones.
        builder.g = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // From API 26 a notification needs a channel. Creating one with an existing id does not
        // reset settings the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            mNotificationManager.createNotificationChannel(channel);
        }

        // The fixed id 211 makes each message replace the previous notification instead of
        // stacking.
        mNotificationManager.notify(211, builder.a());
        if (messageType == 0) {
            new NotificationThread(this, mNotificationManager).start();
        }
    }

    @Override
    public void h(String token) {

        Log.e("token ", "new token received");
        SharedPreferences.Editor sp = getApplicationContext().getSharedPreferences("NotifyTokenGen", Context.MODE_PRIVATE).edit();
        sp.putString("regId", token);
        sp.apply();
    }

    /**
     * Returns null on any exception, and also when the response does not decode as an image.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL url1 = new URL(url);
            HttpURLConnection con = (HttpURLConnection) url1.openConnection();
            con.setDoInput(true);
            con.connect();

            InputStream input = con.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
