/*
 * Groups a month's cells; firstPriceDay throws when none is a DayPriceItem.
 */
package app.search.calendar

data class MonthItem(
  /** Порядковый номер месяца. */
  val index: Int,
  val days: List<CalendarItem>,
) {

  val firstPriceDay: DayPriceItem get() = days.first { it is DayPriceItem } as DayPriceItem

}
