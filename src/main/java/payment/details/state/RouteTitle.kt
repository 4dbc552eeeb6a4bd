/*
 * City names and a round-trip flag, used as passenger section titles.
 */
package payment.details.state

class RouteTitle(
    val departureCityName: String,
    val arrivalCityName: String,
    val isRoundTrip: Boolean
)
