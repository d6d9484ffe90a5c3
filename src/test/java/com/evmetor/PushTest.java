/*
 * Robolectric tests hand raw Firebase messaging intents straight to MyFirebaseMessagingService and
 * read what it and MyWorker write to the log. deliver creates the service and starts one command
 * with the intent; logged joins every message under a tag, one per line, so assertions can match a
 * whole output or a substring.
 */
package com.evmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static void deliver(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1, which is enough for the service to
        // route the intent to its message or token handler.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static String logged(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void aDataMessageRunsMyWorkerAndItsBodyIsLogged() throws Exception {
        // The match extra makes it a data message, and the gcm.notification.body extra adds the
        // notification part whose body gets logged.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "sender")
                .putExtra("match", "101").putExtra("gcm.notification.body", "Kick-off"));
        // Work runs off the test thread, so this polls up to 100 times at 50 ms, about five
        // seconds, until WorkManager logs a result.
        for (int i = 0; i < 100 && logged("WorkManager").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("Worker result SUCCESS for " + MyWorker.class.getName() + "\n", logged("WorkManager"));
        assertTrue(logged("MyWorker").contains("Performing long running task"));
        assertTrue(logged("MyFirebaseMsgService").contains("Message Notification Body: Kick-off"));
    }

    @Test
    public void aNotificationAloneRunsNoWork() throws Exception {
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("gcm.notification.body", "Goal"));
        // A fixed wait is used instead of polling because the expected outcome is that MyWorker
        // logs nothing at all.
        Thread.sleep(300);
        assertTrue(logged("MyFirebaseMsgService").contains("Message Notification Body: Goal"));
        assertEquals("", logged("MyWorker"));
    }

    @Test
    public void aNewTokenIsLogged() {
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t0k3n"));
        assertTrue(logged("MyFirebaseMsgService").contains("Refreshed token: t0k3n"));
    }
}
