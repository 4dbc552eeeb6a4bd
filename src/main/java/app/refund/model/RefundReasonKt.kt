/*
 * Maps each reason to its constant name in lowercase, such as FLIGHT_DELAY to flight_delay.
 * analyticsName returns the same string.
 */
package app.refund.model

val RefundReason.analyticsName: String
    get() = backendName

val RefundReason.backendName: String
    get() = when (this) {
        RefundReason.FLIGHT_CANCELLATION -> "flight_cancellation"
        RefundReason.FLIGHT_DELAY -> "flight_delay"
        RefundReason.COUNTRY_BAN -> "country_ban"
        RefundReason.PASSENGER_ILLNESS -> "passenger_illness"
        RefundReason.DEATH -> "death"
        RefundReason.VISA_REFUSAL -> "visa_refusal"
    }
