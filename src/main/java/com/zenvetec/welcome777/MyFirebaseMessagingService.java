package com.zenvetec.welcome777;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives push messages and shows each one that carries a notification through NotificationBuilder.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called for each push message that reaches the service.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Messages without a notification part are dropped and show nothing.
        if (notification != null) {
            // Any of the click, type or id keys missing from the data arrives as null.
            Map<String, String> data = remoteMessage.getData();
            NotificationBuilder.displaynotification(this, notification.getTitle(), notification.getBody(), remoteMessage,
                    data.get("click"), data.get("type"), data.get("id"));
        }
    }
}
