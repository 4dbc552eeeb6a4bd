package app.search.calendar

/**
 * One cell of a calendar month: a dated day, or the blank that shifts the first day to its weekday
 * column. index is the cell's place in its month, monthIndex the month's place in the calendar.
 */
sealed interface CalendarItem {
  val index: Int
  val monthIndex: Int
}

/**
 * The blank before a month's first day, spanning offset weekday columns.
 */
data class OffsetDay(
  override val index: Int,
  override val monthIndex: Int,
  val offset: Int,
) : CalendarItem
