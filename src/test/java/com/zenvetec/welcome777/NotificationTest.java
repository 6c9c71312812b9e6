/*
 * Builds a RemoteMessage from a Bundle holding notification keys, delivers it to the messaging
 * service created through Robolectric, then reads the posted notification back from the shadowed
 * NotificationManager. It checks the notification's channel, title and text, and the activity that
 * tapping it opens.
 */
package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void aPushMessageIsPostedOnEduhubAndItsTapOpensTheMainScreen() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Result declared");
        message.putString("gcm.n.body", "KALYAN 123-68-459");
        message.putString("click", "main");
        message.putString("type", "result");
        message.putString("id", "7");
        // setupService creates and attaches the service so that onMessageReceived runs with a
        // working context.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("EDUHUB"));
        // The message must be posted under notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("EDUHUB", notification.getChannelId());
        assertEquals("Result declared", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("KALYAN 123-68-459", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the Intent wrapped in the PendingIntent that a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ZENVETECMain_Screen.class.getName(), tap.getComponent().getClassName());
    }
}
