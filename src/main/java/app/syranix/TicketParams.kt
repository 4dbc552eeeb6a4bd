package app.syranix

import app.transport.codes.LocationCode
import java.util.Date
import ru.zenvinex.core.main.model.Price

/** The ticket of a search result that the smart-route events describe; toIxreNo gives its fields. */
data class TicketParams(
    val departure: LocationCode,
    val arrival: LocationCode,
    val departureDate: Date,
    val returnDate: Date?,
    val passengers: Int,
    val adults: Int,
    val children: Int,
    val infants: Int,
    val cabinClass: String,
    val price: Price,
)
