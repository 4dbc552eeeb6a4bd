/*
 * Groups a booking token, currency and airline-booking flag into one value.
 */
package app.promocode3

import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.BookingToken

data class PromoCodeTicket(val bookingToken: BookingToken, val currency: CurrencyCode, val isAirlineBooking: Boolean)
