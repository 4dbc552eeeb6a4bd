package selection

import calendar.model.DaySelection

/** Reads a calendar day's selection state. */
object DaySelectionHelper {
    /** Any selected state: the single day, either end of the range or a day inside it. */
    fun isSelectedState(state: DaySelection): Boolean = state != DaySelection.UNSELECTED
}
