/*
 * Declares the app's analytics sink: a session id that can be read and set, an attribution
 * listener, and several entry points for sending events.
 */
package app.analytics8

/** Where the app's analytics events go. */
interface AnalyticsEventLogger {

    fun getSessionId(): String?

    fun setSessionId(sessionId: String?)

    fun withTrackerListener(block: (AttributionData) -> Unit)

    fun sendPaymentEvent(fromWherePaymentIs: String, paymentMethod: String, paymentAmount: Int?)

    fun sendEvent(event: String, params: Map<String, Any?>?)

    /**
     * Unless an implementation overrides it, this simply forwards to sendEvent with the same name
     * and params.
     */
    fun trackEvent(event: String, params: Map<String, Any?>?) = sendEvent(event, params)

    fun trackScreen(screenName: String?)

    fun sendEventWithParams(event: String, data: Map<String, Any?>)

    fun getPaymentMethod(): String?

    fun sendInternalEvent(event: String, params: Map<String, Any?>?)
}
