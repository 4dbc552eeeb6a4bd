/*
 * Adds get_booking start, success and error app events to AnalyticsService; start and error send
 * only the order token, while success passes the caller's params as given.
 */
package app.analytics3

import app.analytics8.AnalyticsService

fun AnalyticsService.sendGetBookingSuccess(params: Map<String, Any?>) {
    sendAppEvent("orders.order.get_booking.success", params)
}

fun AnalyticsService.sendGetBookingError(orderToken: String) {
    sendAppEvent(
        "orders.order.get_booking.error",
        mapOf("token" to orderToken)
    )
}

fun AnalyticsService.sendGetBookingStart(orderToken: String) {
    sendAppEvent(
        "orders.order.get_booking.start",
        mapOf("token" to orderToken),
    )
}
