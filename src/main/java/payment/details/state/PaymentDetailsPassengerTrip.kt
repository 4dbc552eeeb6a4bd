/*
 * Closed set of trip shapes: one leg of extras, two legs each with its own extras and label flag,
 * or none. Because the set is sealed, when checks over it can be exhaustive.
 */
package payment.details.state

sealed interface PaymentDetailsPassengerTrip {
    data class OneWayTrip(
        val additionalTripData: AdditionalTripData,
    ) : PaymentDetailsPassengerTrip

    data class RoundTrip(
        val labelVisibility: Boolean,
        val additionalTripData: AdditionalTripData,
        val backwardLabelVisibility: Boolean,
        val backwardAdditionalTripData: AdditionalTripData,
    ) : PaymentDetailsPassengerTrip

    data object None : PaymentDetailsPassengerTrip
}
