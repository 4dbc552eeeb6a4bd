package booking.search

import ru.zenvinex.core.main.model.Price

/**
 * Seats is a plain Int, so nothing here keeps it non-negative.
 */
interface Fare {
    val price: Price
    val seats: Int
}
