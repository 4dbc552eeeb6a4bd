package app.analytics.login

import params.BasicParams

/**
 * Emitted when a user opens a change password page
 */
class PasswordChangeOpenEvent : BasicParams() {

    /**
     * No fields are put, so the event name is the only payload.
     */
    override val eventName: String get() {
        return "account.password_change.open"
    }
}
