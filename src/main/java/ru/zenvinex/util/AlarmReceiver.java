/*
 * Shows a notification when an alarm broadcast arrives: it wakes the screen with a wake lock,
 * builds a big-text notification from the intent's title and text extras that opens MainActivity
 * on tap, and posts it under the intent's id extra.
 */
package ru.zenvinex.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.PowerManager;

import ru.zenvinex.R;
import ru.zenvinex.main.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // Held only while the notification is built and posted, then released at the end of
        // onReceive.
        wl.acquire();

        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        // Defaults to -1 when the extra is absent; posting again under the same id replaces the
        // earlier notification.
        int id = intent.getIntExtra("id", -1);


        // Notification
        Resources res = context.getResources();
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // Every alarm uses request code 0, so FLAG_CANCEL_CURRENT cancels the previous
        // PendingIntent and replaces it with this one.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);

        builder.setContentIntent(contentIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentTitle(title);

        // The text is set only as big text, shown when the notification is expanded; the builder
        // has no separate collapsed content text.
        Notification notification = new Notification.BigTextStyle(builder)
                .bigText(text).build();

        notification.defaults = Notification.DEFAULT_VIBRATE;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, notification);
        wl.release();


    }
}
