/*
 * Describes a paid seat choice by row, column and seat letter for one passenger and fare index,
 * optionally per trip, typed SEAT_SELECTION.
 */
package ancillary4

import java.io.Serializable
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.TripIndex
import value.types.TransportType

/**
 * Seats selection product.
 */
class SeatSelectionProduct(
    token: String, price: Price, subgroup: String, val tripIndex: TripIndex?, val row: Int, val column: Int,
    val passengerIndex: Int, val seatType: String, val fareIndex: Int, val letter: SeatLabel, private val vehicleTypes: List<TransportType>
) : ProductOffer(of(token), token, price, ProductType.SEAT_SELECTION, subgroup), Serializable {

    /**
     * The inline wrapper keeps seat letters apart from other strings.
     */
    @JvmInline
    value class SeatLabel(val name: String) : Serializable
}
