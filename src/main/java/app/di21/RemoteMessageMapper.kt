/*
 * Copies a Firebase RemoteMessage's data, sender and notification fields into CommonRemoteMessage;
 * without a notification, title, body and click action are null.
 */
package app.di21

import com.google.firebase.messaging.RemoteMessage
import app.notification.remote.CommonRemoteMessage
import app.notification.remote.RemoteNotification

fun RemoteMessage.toPushMessage() = CommonRemoteMessage(
    data = data,
    from = from,
    notification = RemoteNotification(
        title = notification?.title,
        body = notification?.body,
        clickAction = notification?.clickAction
    )
)
