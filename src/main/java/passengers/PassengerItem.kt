package passengers

import ru.zenvinex.core.main.model.Price

/**
 * One passenger on a segment of the seat selection summary: name, chosen seat and its price.
 */
data class PassengerItem(
    val name: String,
    val seatType: String?,
    val seat: Seat,
    val price: Price,
) {
    data class Seat(val number: String)
}
