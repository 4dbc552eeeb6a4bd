package app.analytics.login

import params.BasicParams

/**
 * Emitted when a user opens a change password page
 */
class PasswordChangeOpenEvent : BasicParams() {

    /**
     * No fields are put, so the event name is the only payload.
     */
    override fun getEventName(): String {
        return "account.password_change.open"
    }
}
