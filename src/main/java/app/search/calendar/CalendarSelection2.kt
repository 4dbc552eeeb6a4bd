package app.search.calendar

import app.core.text.Text
import app.interval.DateInterval
import app.interval.DateRange
import app.interval.DaysCount
import app.interval.SingleDate
import datetime.JodaDates
import java.util.Date

/**
 * SelectThere edits dateThere and SelectReturns edits dateBack. Every `when` over this class lists
 * both subclasses, so adding a subclass breaks those branches.
 */
sealed class CalendarSelection2(
  val isRoundTrip: Boolean,
  val target: TravelDirection,
  open val dateThere: DateInterval,
  open val dateBack: DateInterval?,
) {

  open val isSingleDateSelect: Boolean
    get() = false

  /** Дата обратно заканчивается раньше окончания даты туда? */
  private val isBackInsideThere: Boolean
    get() {
      // False whenever there is no return date.
      return dateBack != null && dateThere.end.isAfter(dateBack?.end)
    }

  /** Кол-во дней обратно отсчитывается не от даты туда? */
  private val isBackDateDifferent: Boolean
    get() {
      // Only a DaysCount return is checked. One counted from a start other than dateThere.start is
      // realigned by withBackRangeDays.
      return dateBack is DaysCount && dateBack?.start != dateThere.start
    }

  /** Активная дата (по которой идёт выбор). */
  val activeDate: DateInterval?
    get() = when (this) {
      is SelectThere -> dateThere
      is SelectReturns -> dateBack
    }

  /** Название выбранной даты туда. */
  val thereLabel: Text
    get() = formatDateLabel(dateThere)

  /** Название выбранной даты обратно. */
  val backLabel: Text?
    get() = dateBack?.let(::formatDateLabel)

  /** Выбрать дату в активной секции. */
  fun selectDate(date: Date, selectionType: SelectionType): CalendarSelection2 {
    return when (this) {
      is SelectThere -> selectThereDate(JodaDates.fromDate(date), selectionType)
      is SelectReturns -> selectReturnDate(JodaDates.fromDate(date), selectionType)
    }
  }

  /** Переключить секцию выбора. */
  fun switchTarget(target: TravelDirection): CalendarSelection2 {
    return when (target) {
      // Any target other than BACK gives SelectThere. Both dates carry over unchanged, and
      // isSingleDateSelect resets to its default.
      TravelDirection.BACK -> SelectReturns(dateThere, dateBack)
      else -> SelectThere(dateThere, dateBack)
    }
  }

  /** Установить диапазон обратно в зависимости от дат туда. */
  fun withRange(range: IntRange): CalendarSelection2 {
    // Only applies while selecting returns. The new range is counted from the end of dateThere.
    return when (this) {
      is SelectReturns -> copy(
        dateBack = DateInterval.ofRange(dateThere.end, range)
      )
      else -> this
    }
  }

  /** Унифицировать значения выбора по выбранной дате. */
  fun withUnifiedDate(): CalendarSelection2 {
    return when (this) {
      is SelectThere -> copy(dateThere = DateInterval.ofDateRange(dateThere.start))
      is SelectReturns -> copy(dateBack = dateBack?.let { DateInterval.ofDateRange(it.start) })
    }
  }

  /** Превратить единую активную дату в диапазон из одного дня. */
  fun withSingleDateRange(): CalendarSelection2 {
    val activeDate = if (this is SelectThere) dateThere else dateBack
    // Only a SingleDate active date is converted. Ranges, day counts and a null return date are
    // returned as they are.
    if (activeDate !is SingleDate) return this

    return when (this) {
      is SelectThere -> copy(dateThere = DateRange(dateThere.start, dateThere.start))
      is SelectReturns -> copy(dateBack = dateBack?.let { DateRange(it.start, it.start) })
    }
  }

  /** Убрать обратно, если он захватил текущую дату. */
  fun clearInvalidBack(): CalendarSelection2 {
    // Order matters: a return caught by isBackInsideThere is dropped outright, and only otherwise
    // is a DaysCount return realigned.
    return when {
      this is SelectReturns && isBackInsideThere -> {
        copy(dateBack = null)
      }
      this is SelectReturns && isBackDateDifferent -> {
        withBackRangeDays()
      }
      else -> this
    }
  }

}
