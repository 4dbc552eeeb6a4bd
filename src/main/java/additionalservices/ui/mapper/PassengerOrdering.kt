/*
 * Reorders railway passenger states for display. Passengers with a place keep their relative
 * order. After each one come the children whose adultPassengerIndex equals that passenger's
 * passengerIndex, in their own original order.
 */
package additionalservices.ui.mapper

import payment.details.state.PaymentDetailsRailwayPassengerState

// Puts each child without a place right after the passenger it is attached to.
internal fun List<PaymentDetailsRailwayPassengerState>.orderWithPassengers(
)
: List<PaymentDetailsRailwayPassengerState> {
    val (passengerWithoutPlaceList, passengerWithPlaceList) =
        this.partition { passenger -> passenger.isChildWithoutPlace }
    val orderedList = mutableListOf<PaymentDetailsRailwayPassengerState>()

    passengerWithPlaceList.forEach { passengerWithPlace ->
        orderedList.add(passengerWithPlace)
        // Example: [A(index 0), B(index 1), c(adult 0)] becomes [A, c, B]. A child whose adult
        // index matches no passenger with a place is left out of the result.
        passengerWithoutPlaceList.forEach { passengerWithoutPlace ->
            val adultPassengerIndex = passengerWithoutPlace.adultPassengerIndex
            if (adultPassengerIndex == passengerWithPlace.passengerIndex) {
                orderedList.add(passengerWithoutPlace)
            }
        }
    }

    return orderedList
}
