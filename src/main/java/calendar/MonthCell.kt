/*
 * Month header item; its id is the date's epoch millis narrowed to Int.
 */
package calendar

import app.core.DelegateItem
import app.core.toCalendar
import java.util.Date

internal data class MonthCell(
  val date: Date,
) : DelegateItem<Int> {
  override val id: Int = date.toCalendar().timeInMillis.toInt()
}
