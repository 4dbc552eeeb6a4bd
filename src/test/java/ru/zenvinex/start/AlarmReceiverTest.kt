/*
 * Sends an explicit broadcast to AlarmReceiver carrying a title, a text and an id, runs the main
 * looper so the receiver handles it, then checks the notification stored under that id: its title
 * and the activity its content intent starts.
 */
package ru.zenvinex.start

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.zenvinex.main.MainActivity
import ru.zenvinex.util.AlarmReceiver

/** An alarm broadcast to the app's AlarmReceiver posts its notification, which opens MainActivity. */
class AlarmReceiverTest : AppTest() {
    @Test
    fun alarmPostsANotificationThatOpensMainActivity() {
        val app = AppRun.app
        app.sendBroadcast(
            Intent(app, AlarmReceiver::class.java)
                .putExtra("title", "Check-in opens")
                .putExtra("text", "Online check-in for your flight is open")
                .putExtra("id", 7),
        )
        // The broadcast reaches the receiver only once the main looper runs; without this,
        // getNotification(7) finds nothing.
        shadowOf(Looper.getMainLooper()).idle()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The lookup uses 7, the value of the "id" extra sent above.
        val notification = shadowOf(manager).getNotification(7)
        assertEquals("Check-in opens", shadowOf(notification).contentTitle)
        // savedIntent is the Intent wrapped by the PendingIntent, so its component names the
        // activity a tap opens.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
    }
}
