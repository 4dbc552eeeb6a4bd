package app.search.calendar

/**
 * How a calendar day shows in the selection: its state on the departure side, on the return side,
 * and an unselected range shape of the inactive side kept under the active one.
 */
data class SelectionResult(
  val startState: DayState,
  val endState: DayState,
  val extraState: DayState? = null,
) {

  /** Disabled on both sides: the day cannot be picked. */
  fun isDisabled(): Boolean = startState.isDisabled && endState.isDisabled

  fun isSelected(): Boolean = startState.isSelected || endState.isSelected

  fun isInRange(): Boolean = listOf(startState, endState).any {
    it == DayState.SELECTED_RANGE || it == DayState.UNSELECTED_RANGE
  }

  companion object {
    fun empty(): SelectionResult = SelectionResult(DayState.AVAILABLE, DayState.AVAILABLE)

    fun disabled(): SelectionResult = SelectionResult(DayState.DISABLE, DayState.DISABLE)
  }
}
