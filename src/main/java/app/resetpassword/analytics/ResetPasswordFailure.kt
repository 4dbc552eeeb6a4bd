/*
 * Failure event whose error parameter is the throwable mapped by toErrorCode; a null throwable
 * gives a null value.
 */
package app.resetpassword.analytics

import app.account.analytics.toErrorCode
import params.BasicParams

class ResetPasswordFailure(error: Throwable?) : BasicParams() {
    init {
        put("error", error?.toErrorCode())
    }

    override val eventName: String get() = "reset_password_failure"
}
