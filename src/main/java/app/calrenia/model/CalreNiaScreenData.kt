/*
 * Immutable screen data pairing a free-seats requirement flag with a PickingTarget.
 */
package app.calrenia.model

import app.booking.seatmap.PickingTarget

data class CalreNiaScreenData(
    val isRequiredFreeSeats: Boolean,
    val pickingTarget: PickingTarget,
)
