/*
 * Installs LocaleHelper's context wrapper before the app attaches. On Android 8 and later it also
 * registers the "EDUHUB" notification channel once, when the process starts.
 */
package com.zenvetec.welcome777;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class MyApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context becomes this Application's base context, and it is in place before
        // onCreate runs.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationBuilder posts on this channel; from Android 8 on it must exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with an existing id does not create a duplicate channel, so
            // running it on every start is harmless.
            NotificationChannel channel = new NotificationChannel("EDUHUB", "EDUHUB", NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
