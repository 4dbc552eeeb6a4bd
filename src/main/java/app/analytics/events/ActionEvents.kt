/*
 * Declares the action-level analytics calls for sign-up, errors, submit and currency. EventSection
 * gives each section a string key, such as OPEN_MAIL with "open_mail", which trackSignUp and
 * trackRestore receive.
 */
package app.analytics.events

interface ActionEvents {
    fun trackEmailConfirmed()
    fun logError(name: String?, message: String?)
    fun trackSignUpError(email: String?, throwable: Throwable?)
    fun trackSignUp(email: String?, section: EventSection)
    fun trackSignUpStart(email: String?)
    fun trackSignUpSuccess(email: String?, intent: String?)
    fun trackSubmit()
    fun trackCurrency(currency: String?, locale: String?)

    enum class EventSection(val key: String) {
        OPEN_MAIL("open_mail"),
        ACCOUNT("account");
    }
}
