package app.analytics.login

import params.BasicParams

/**
 * Emitted when a user logs out.
 */
class LogoutSuccessEvent : BasicParams() {

    /**
     * No parameters are attached, so the event carries its name only.
     */
    override val eventName: String get() = "account.logout.success"
}
