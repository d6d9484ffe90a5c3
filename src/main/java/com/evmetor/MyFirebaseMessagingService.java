/*
 * Handles Firebase push messages: each message carrying a data payload enqueues one MyWorker
 * request through k_2. Notification bodies and refreshed tokens are only logged.
 */
package com.evmetor;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import m1.k_2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Messages with no data fields schedule no work.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

  OneTimeWorkRequest     myWork =
          new OneTimeWorkRequest.Builder(MyWorker.class)
                    .a();
    k_2.f(this)
            .d(Collections.singletonList(myWork))
            .a();

        }

        // getNotification returns null for data-only messages, hence the check.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().a);
        }

    }

    @Override
    public final void f(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }
}
