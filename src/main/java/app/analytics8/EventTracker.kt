/*
 * Declares event tracking: payment events, app events and generic events with parameter maps. It
 * also covers session and user id getters and setters, and a listener for AttributionData.
 */
package app.analytics8

interface EventTracker {

    fun sendPaymentEvent(fromWherePaymentIs: String, paymentMethod: String, paymentAmount: Int?)

    /**
     * With no parameters given, an empty HashMap is passed rather than null.
     */
    fun sendAppEvent(eventName: String, eventsParams: Map<String, Any?>? = HashMap())

    fun logEvent(eventName: String, eventParams: Map<String, Any>?)

    fun sendEvent(eventName: String, eventParams: Map<String, Any?>?)

    fun setSessionId(sessionId: String?)

    fun getSessionId(): String?

    fun setUserId(userId: String?)

    fun getUserId(): String?

    fun addAttributionListener(listener: ((AttributionData) -> Unit)?)
}
