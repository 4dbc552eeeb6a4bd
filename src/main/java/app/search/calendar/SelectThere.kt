package app.search.calendar

import app.interval.DateInterval
import app.interval.SingleDate
import org.joda.time.LocalDate

data class SelectThere internal constructor(
  override val dateThere: DateInterval,
  override val dateBack: DateInterval?,
  override val isSingleDateSelect: Boolean = false,
) : CalendarSelection2(
  isRoundTrip = false,
  target = TravelDirection.THERE,
  dateThere = dateThere,
  dateBack = dateBack,
) {

  /**
   * Works like selectReturnDate, but for the outbound date, and never changes dateBack.
   */
  fun selectThereDate(date: LocalDate, selectionType: SelectionType): SelectThere {
    // Переключаемся с единой даты на диапазон:
    if (dateThere is SingleDate && selectionType == SelectionType.DATE_RANGE) {
      // Если выбранная дата отличается от конечной даты:
      if (date != dateThere.start) {
        // Создаём диапазон от конечной до выбранной даты:
        val selection = DateInterval.ofDateRange(dateThere.start, date)

        // Создаём новый выбор:
        return copy(dateThere = selection)
      }

      // Tapping the same day again keeps the single date rather than building a one-day range.
      return this

    } else {
      // Если возможен только выбор единой даты,
      // или выбран только выбор единой даты,
      // создаём новый выбор туда:
      return copy(dateThere = DateInterval.ofDateRange(date))
    }
  }

}
