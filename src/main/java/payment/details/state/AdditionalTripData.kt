/*
 * Groups one leg's nullable seat and baggage entries with a possibly empty list of meal entries.
 */
package payment.details.state

data class AdditionalTripData(
    val seat: AdditionalServiceInfo?,
    val meals: List<AdditionalServiceInfo>,
    val additionalBaggage: AdditionalServiceInfo?,
)
