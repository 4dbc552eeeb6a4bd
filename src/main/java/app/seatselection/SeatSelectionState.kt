/*
 * Models seat selection as either hidden or selected, with prices, a seat count and a status.
 */
package app.seatselection

import app.seats.SeatsStatus
import ru.zenvinex.core.main.model.Price

sealed class  SeatSelectionState {

    object Hidden : SeatSelectionState()

    class Selected(
        val minPrice: Price?,
        val selectedSeatsCount: Int,
        val totalPrice: Price?,
        val seatSelectionStatus: SeatsStatus,
    ) : SeatSelectionState() {
        /**
         * False when no seats are chosen or when free seats remain unselected.
         */
        val isSelectionValid: Boolean = selectedSeatsCount > 0 &&
            seatSelectionStatus != SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED
    }
}
