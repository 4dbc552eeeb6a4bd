/*
 * Serializable, so it can be stored in a Bundle; Java serialization then needs each field's type
 * to be serializable too.
 */
package app.ticket.detail

import java.io.Serializable
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.account.model.booking_get.PassengerBookingGet
import ru.zenvinex.core.main.model.PassengerIndex

class PassengerAndTicketsScreenParams(
    val order: BookingGetResponse,
    val passenger: PassengerBookingGet,
    val passengerIndex: PassengerIndex,
) : Serializable
