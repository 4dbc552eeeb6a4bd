package app.analytics.login

import params.BasicParams

/**
 * Emitted when a user changes the password
 */
class PasswordChangeSubmitEvent : BasicParams() {

    /**
     * This class puts no fields, so no password value is part of the event.
     */
    override val eventName: String get() {
        return "account.password_change.submit"
    }
}
