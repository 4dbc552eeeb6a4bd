package passengers

import ru.zenvinex.core.main.model.Price
import seatmap.SeatNumber

/** A passenger's row in the seat summary: the seat taken on the segment and what it cost. */
data class PassengerItem(
    val name: String,
    val seat: SeatNumber,
    val price: Price,
    val seatType: String,
)
