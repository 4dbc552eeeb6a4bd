package app.search.calendar

import app.interval.DateInterval
import app.interval.DaysCount
import app.interval.SingleDate
import app.interval.DateRange
import org.joda.time.LocalDate

data class SelectReturns internal constructor(
  override val dateThere: DateInterval,
  override val dateBack: DateInterval?,
) : CalendarSelection2(
  isRoundTrip = true,
  target = TravelDirection.BACK,
  dateThere = dateThere,
  dateBack = dateBack,
) {

  /**
   * With a SingleDate return and DATE_RANGE, a second tap extends it to a range, and tapping the
   * same day changes nothing. Every other case replaces the return with a single date.
   */
  fun selectReturnDate(date: LocalDate, selectionType: SelectionType): SelectReturns {
    // Переключаемся с единой даты на диапазон:
    if (dateBack is SingleDate && selectionType == SelectionType.DATE_RANGE) {
      // Если выбранная дата отличается от конечной даты:
      if (date != dateBack.start) {

        // Если в туде был диапазон:
        val selRange = if (dateThere is DateRange && dateThere.end.isAfter(date)) {
          // Дата окончания туда может заходить на конечную дату обратно,
          // создаём диапазон до даты обратно:
          DateInterval.ofDateRange(dateThere.start, date)
        } else {
          dateThere
        }

        val selReturn = DateInterval.ofDateRange(dateBack.start, date)

        // Создаём новый выбор:
        return copy(
          dateThere = selRange,
          dateBack = selReturn,
        )
      }

      return this

    } else {
      val selReturn = DateInterval.ofDateRange(date)
      // Создаём новый выбор:
      return copy(dateBack = selReturn)
    }
  }

  /** Установить диапазон дней в зависимости от даты туда. */
  fun withBackRangeDays(): SelectReturns {
    // A return interval that is not DaysCount becomes null here, because the safe cast yields
    // null.
    val daysCount = dateBack as? DaysCount

    return copy(dateBack = daysCount?.copy(start = dateThere.start))
  }

}
