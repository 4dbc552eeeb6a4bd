/*
 * Describes one day cell in the calendar grid.
 */
package calendar

import app.core.DelegateItem
import app.core.toCalendar
import java.util.Date
import calendar.model.DaySelection

internal data class DayCell(
  val date: Date,
  val isEnabled: Boolean,
  val selectionState: DaySelection,
) : DelegateItem<Int> {
  /**
   * The id is the date's epoch millis narrowed by toInt, which keeps only the low 32 bits.
   */
  override val id: Int = date.toCalendar().timeInMillis.toInt()
}
