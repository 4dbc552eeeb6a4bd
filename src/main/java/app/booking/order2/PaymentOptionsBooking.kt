/*
 * Passenger booking with railway seats that adds payment type options and a middle-name
 * requirement flag.
 */
package app.booking.order2

import ru.zenvinex.api.booking.model.payment.PaymentTypesOption

interface PaymentOptionsBooking: PassengerBooking, RzdSeatsHolder {
    fun paymentTypesOptions(): Map<String, PaymentTypesOption?>?
    val isMiddleNameRequired: Boolean
}
