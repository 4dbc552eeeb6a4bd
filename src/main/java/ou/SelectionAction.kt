package ou

import seatmap.SeatNumber

/** What the user did on the seat confirmation panel. */
sealed interface SelectionAction

object ConfirmClick : SelectionAction

object ResetClick : SelectionAction

object SkipClick : SelectionAction

data class SeatSelectedAction(val seatNumber: SeatNumber) : SelectionAction
