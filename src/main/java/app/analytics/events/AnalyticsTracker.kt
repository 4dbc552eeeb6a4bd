package app.analytics.events

/**
 * Combines the screen, action, flow and field event sets, so one implementation must cover all of
 * them.
 */
interface AnalyticsTracker: ScreenEvents, ActionEvents, FlowEvents, FieldEvents {
    fun trackSearchEvent(
        oldCity: String?,
        oldDepartureDate: String?,
        city: String?,
        startDate: String?,
        typeClass: String?
    )
    fun trackSource(source: String?)
    /**
     * Counts arrive as strings; currency is the only non-null argument.
     */
    fun trackPayment(
        orderUuid: String?,
        currency: String,
        payType: String?,
        adultsCount: String?,
        childrenCount: String?,
        internationalCount: String?
    )
    fun trackLogout()
    fun trackBookingEvent(
        method: String?,
        currency: String?,
        bookingUuid: String?,
        pnr: String?,
        status: String?
    )
    fun trackFlag(categoryName: String, paramName: String, flag: Boolean)
    fun trackError(error: Throwable?)

}
