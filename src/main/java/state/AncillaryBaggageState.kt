package state

import ancillary3.AncBaggage
import ancillary5.BookingErrorType

/**
 * The baggage card's state: loading, offered for purchase, purchased, or seats already taken.
 */
sealed interface AncillaryBaggageState {

    object Loading : AncillaryBaggageState

    data class Buy(
        val baggage: AncBaggage,
        private val purchasedCount: Int,
        val error: BookingErrorType?,
    ) : AncillaryBaggageState {
        fun count(): Int = purchasedCount
    }

    data class Purchased(val count: Int, val error: BookingErrorType?) : AncillaryBaggageState

    data class Occupied(val count: Int) : AncillaryBaggageState
}
