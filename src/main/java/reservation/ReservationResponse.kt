/*
 * Adds what a reservation answer exposes to the seat holder contract: read-only properties and one
 * lookup of payment options, with every value supplied by the implementation.
 */
package reservation

import app.booking.order2.RzdSeatsHolder
import ru.zenvinex.api.booking.model.payment.PaymentTypesOption
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest

/** A seat reservation's answer: its passengers, bonus, requirements and payment options. */
interface ReservationResponse : RzdSeatsHolder {
    val usedBonusAmount: Long
    val hasPassengers: Boolean
    val passengers: List<PassengerStepTwoRequest>
    val isBirthdayRequired: Boolean
    val isCountryRequired: Boolean
    val isPassportRequired: Boolean
    val isMiddleNameRequired: Boolean
    val isTelmeRoAvailable: Boolean
    /**
     * The nullable type lets an implementation return no map at all, so callers must handle null
     * as well as an empty map.
     */
    fun paymentTypesOptions(): Map<String, PaymentTypesOption>?
}
