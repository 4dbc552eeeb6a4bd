/*
 * Complete booking that also carries charter, special fare and add-on data, plus the passenger
 * step-two requests.
 */
package app.booking.order2

import ru.zenvinex.api.booking.model.Charter
import ru.zenvinex.api.booking.model.SpecialFare
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest

interface PassengerBooking : CompleteBooking, Charter, SpecialFare, BookingExtras {
    val passengers: List<PassengerStepTwoRequest>
}
