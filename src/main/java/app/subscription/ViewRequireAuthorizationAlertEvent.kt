package app.subscription

import params.BasicParams

/**
 * Parameterless event for showing the custom require-authorization alert.
 */
class ViewRequireAuthorizationAlertEvent : BasicParams() {

    override val eventName: String
        get() = "view_require_authorization_custom_alert"
}
