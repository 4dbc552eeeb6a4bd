/*
 * Success event for reset password, built on BasicParams and sent without parameters.
 */
package app.resetpassword.analytics

import params.BasicParams

class ResetPasswordSuccess : BasicParams() {

    override val eventName: String get() = "reset_password_success"
}
