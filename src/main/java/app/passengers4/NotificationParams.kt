/*
 * Plain holder for a notification title, email, phone and nullable account id.
 */
package app.passengers4

import app.core.text.Text

class NotificationParams(
    val notificationTitle: Text,
    val email: String,
    val phone: String,
    val accountId: String?,
)
