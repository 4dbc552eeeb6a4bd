/*
 * Reasons a refund may be claimed for; RefundRequest2 takes one of them or null.
 */
package app.refund.model

enum class RefundReason {

    FLIGHT_CANCELLATION,
    FLIGHT_DELAY,
    COUNTRY_BAN,
    PASSENGER_ILLNESS,
    DEATH,
    VISA_REFUSAL,
    ;
}
