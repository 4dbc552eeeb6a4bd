/*
 * Event for a tap on forget password, built on BasicParams and sent without parameters.
 */
package app.resetpassword.analytics

import params.BasicParams

class ForgetPasswordTap : BasicParams() {
    override val eventName: String get() = "forget_password_tap"
}
