/*
 * Models one offer within an itinerary: a seat type, a seat count, a price and the baggage and
 * hand luggage allowances. equals, hashCode and toString are written by hand. All three use the
 * same five constructor values, including the private baggage and handLuggage.
 */
package booking.search

import app.quantity.Capacity
import java.io.Serializable
import ru.zenvinex.core.main.model.Price

class Subvariant(
    val type: SeatType,
    val totalSeats: TotalSeats,
    val price: Price,
    private val baggage: Capacity,
    private val handLuggage: CountPair,
) : Serializable {

    enum class SeatType {
        SHARED,
        SOFT,
        LUXURY,
        COMPARTMENT,
        RESERVED_SEAT,
        SEDENTARY,
        BAGGAGE,
    }

    /**
     * The wrapped count may be null, and two null counts compare equal.
     */
    @JvmInline
    value class TotalSeats(val value: Int?) : Serializable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subvariant) return false

        if (type != other.type) return false
        if (totalSeats != other.totalSeats) return false
        if (price != other.price) return false
        if (baggage != other.baggage) return false
        if (handLuggage != other.handLuggage) return false

        return true
    }

    /**
     * Folds the fields with the multiplier 31, in the same order that equals checks them. Objects
     * that are equal therefore always share a hash code.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + totalSeats.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + baggage.hashCode()
        result = 31 * result + handLuggage.hashCode()
        return result
    }

    override fun toString(): String {
        return "Subvariant(type=$type, totalSeats=$totalSeats, price=$price, baggage=$baggage, " +
            "handLuggage=$handLuggage)"
    }
}
