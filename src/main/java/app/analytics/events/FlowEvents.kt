/*
 * Declares analytics calls for the password reset and new-password flows, each with start, success
 * and error variants, plus screen-open, recovery and restore events.
 */
package app.analytics.events

interface FlowEvents {
    fun trackNewPasswordError(name: String?, message: String?)
    fun trackResetPasswordStart(email: String?)
    fun trackScreenOpened()
    fun trackNewPasswordSuccess(currency: String?)
    fun trackResetPasswordSuccess()
    fun trackNewPasswordStart()
    fun trackResetPasswordError(error: Throwable?)
    fun trackPasswordRecovery()
    fun trackRestore(email: String?, section: ActionEvents.EventSection)
}
