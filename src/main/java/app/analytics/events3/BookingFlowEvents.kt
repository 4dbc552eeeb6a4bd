/*
 * Declares five booking-flow analytics calls, each taking PromoCodeParams; only the error call
 * adds a nullable code and message.
 */
package app.analytics.events3

import analytics.PromoCodeParams

interface BookingFlowEvents {
    fun sendBookingFlowErrorEvent(
        params: PromoCodeParams,
        errorCode: String?,
        errorMessage: String?
    )

    fun sendBookingFlowStartEvent(params: PromoCodeParams)

    fun sendBookingFlowNextEvent(params: PromoCodeParams)

    fun sendBookingFlowBackEvent(params: PromoCodeParams)

    fun sendBookingFlowCloseEvent(params: PromoCodeParams)
}
