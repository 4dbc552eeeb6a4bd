/*
 * The three shapes a segment row can take in the seat-selection list. The mapper picks Unavailable
 * when a segment has no available products, Default when nothing is picked, and Selected
 * otherwise. All three share the id, date and route texts.
 */
package seatselection2

import ru.zenvinex.api.booking.model.PassengersCountJson
import app.search.IntBounds
import app.core.text.Text

sealed interface SegmentItem : SelectionItem {

    data class Default(
        override val id: String,
        val formattedDate: Text,
        val directionFrom: Text,
        val directionTo: Text,
        val passengersCount: PassengersCountJson,
        val target: IntBounds,
        val isFreeSeats: Boolean,
        val isEmphasized: Boolean
    ) : SegmentItem

    /**
     * Extends the Default fields with a seat-count text and a price text, which is either a total
     * or a free-seat label.
     */
    data class Selected(
        override val id: String,
        val formattedDate: Text,
        val directionFrom: Text,
        val directionTo: Text,
        val passengersCount: PassengersCountJson,
        val seats: Text,
        val formattedPrice: Text,
        val target: IntBounds,
        val isFreeSeats: Boolean,
        val isEmphasized: Boolean
    ) : SegmentItem

    /**
     * Holds only id, date and route, since nothing on this segment can be picked.
     */
    data class Unavailable(
        override val id: String,
        val formattedDate: Text,
        val directionFrom: Text,
        val directionTo: Text
    ) : SegmentItem
}
