/*
 * Holds one booking's contact, subscription, quote, passenger, schedule and order-token data as
 * read-only fields, with quotes grouped as a list of lists.
 */
package booking.model

import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson

class BookingDetails(
    val phone: String,
    val email: String,
    val isSubscribed: Boolean,
    val recordQuoteDetails: List<List<QuoteDetailsJson>>,
    val passengersCount: PassengersCountJson,
    val reservationUrl: String,
    val departureDateTime: String,
    val returnDateTime: String,
    val orderToken: String,
)
