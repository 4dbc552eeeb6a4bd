package booking.search

import ru.zenvinex.core.main.model.Price

/**
 * Seats is a plain Int, so nothing here keeps it non-negative.
 */
interface Fare {
    /** Null when nothing is offered. */
    val price: Price?
    val seats: Int
}
