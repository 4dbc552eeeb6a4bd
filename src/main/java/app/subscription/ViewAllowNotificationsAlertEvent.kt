package app.subscription

import params.BasicParams

/**
 * Parameterless event for showing the custom allow-notifications alert.
 */
class ViewAllowNotificationsAlertEvent : BasicParams() {

    override val eventName: String
        get() = "view_allow_notifications_custom_alert"
}
