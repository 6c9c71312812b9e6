/*
 * Builds and posts a notification on the "EDUHUB" channel that MyApp registers. It shows the given
 * title and body, and tapping it opens ZENVETECMain_Screen in a fresh task.
 */
package com.zenvetec.welcome777;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {

    public static void displaynotification(Context con, String title, String body, RemoteMessage remoteMessage, String click, String type, String id) {
        Intent intent=new Intent(con,ZENVETECMain_Screen.class);

        // NEW_TASK is needed because con may not be an activity. CLEAR_TASK drops any existing
        // task, so the main screen is left as the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 and an identical intent mean each call reuses the same PendingIntent.
        // FLAG_IMMUTABLE stops the receiver from changing the intent.
        PendingIntent pi = PendingIntent.getActivity(con, 0, intent,PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder builder= new NotificationCompat.Builder(con,"EDUHUB")
                .setSmallIcon(R.drawable.logo)
                .setContentText(body)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0,500})
                .setContentIntent(pi)
                .setAutoCancel(true);

        NotificationManagerCompat managerCompat=NotificationManagerCompat.from(con);
        // Every notification uses the fixed id 1, so a new one replaces the previous one instead
        // of stacking.
        managerCompat.notify(1,builder.build());

    }
}
