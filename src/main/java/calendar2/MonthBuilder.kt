/*
 * Builds the month grid of calendar cells and returns changed copies for prices and selection.
 * buildMonths starts at the month of the start date and makes one MonthItem per month. Each month
 * holds an optional leading OffsetDay followed by one DayPriceItem per day. attachPrices and
 * applySelectionToMonths then map these lists to new lists. Day items are copied only when their
 * price, low-price flag or selection state actually changes. The source list is never modified.
 */
package calendar2

import app.core.DateUtils
import app.search.calendar.CalendarItem
import app.search.calendar.DayPriceItem
import app.search.calendar.MonthItem
import app.search.calendar.OffsetDay
import datetime.JodaDates
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToLong
import org.joda.time.LocalDate

object MonthBuilder {

    /**
     * Sets the calendar to the first of its month. It is applied to a clone so that the shared
     * month cursor in buildMonths stays untouched.
     */
    private object FirstDaySetter : (Calendar) -> Unit {
        override operator fun invoke(calendar: Calendar) {
            calendar[Calendar.DAY_OF_MONTH] = 1
        }
    }

    /**
     * Returns days + 1 cells when monthOffset > 0: position 0 is an OffsetDay carrying the
     * leading-cell count, and the days follow. With offset 0 there is no OffsetDay. The clone c
     * advances one day per dated cell, so the source calendar is never moved.
     */
    private fun buildDays(
        source: Calendar,
        days: Int,
        monthNumber: Int,
        monthOffset: Int,
        start: Long,
        end: Long
    ): List<CalendarItem> = cloneCalendar(source).let { c ->
        (if (monthOffset > 0) 1 else 0).let { offset ->
            (0 until days + offset).map {
                when {
                    it == 0 && offset == 1 -> OffsetDay(it, monthNumber, monthOffset)
                    else -> {
                        val d = c.timeInMillis
                        DayPriceItem(
                            it, monthNumber, JodaDates.fromDate(c.time), c[Calendar.DAY_OF_MONTH],
                            isNotAvailableForSelect = d < start || d >= end
                        ).also {
                            c.add(Calendar.DAY_OF_MONTH, 1)
                        }
                    }
                }
            }
        }
    }

    fun buildMonths(monthsCount: Int, startDate: Date): List<MonthItem> {
        // Since start is the start of startDate, days earlier in that first month are built but
        // marked not available for selection.
        val calendar = toCalendar(DateUtils.startOfDay(startDate))
        val start = calendar.timeInMillis
        // The end bound is twelve months from the current time, not from startDate.
        val end = DateUtils.startOfDay(DateUtils.plusMonths(DateUtils.now(), 12)).time
        val months = ArrayList<MonthItem>(monthsCount)
        for (monthIndex in 0 until monthsCount) {
            val firstDay = cloneCalendar(calendar, FirstDaySetter)
            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Number of leading cells before the first day in a week starting on Monday
            val offset = when (val dayOfWeek = firstDay[Calendar.DAY_OF_WEEK]) {
                Calendar.SUNDAY -> 6
                else -> dayOfWeek - 2
            }
            val days = buildDays(firstDay, daysInMonth, monthIndex, offset, start, end)
            val month = MonthItem(monthIndex, days)
            // Adding a month can clamp the day, for example Jan 31 becomes Feb 28. Only the month
            // matters here, since firstDay is reset to the 1st each time.
            calendar.add(Calendar.MONTH, 1)
            months.add(month)
        }
        return months
    }

    fun attachPrices(
        months: List<MonthItem>,
        prices: Map<LocalDate, Long>
    ): List<MonthItem> {
        return months.map { month ->
            val monthPrices = prices.filter { month.isInMonth(it.key) }
            // A month with no prices gets minPrice 0. Every day's price is then null, so no day is
            // marked low.
            val minPrice = monthPrices.values.minOrNull() ?: 0L
            month.copy(days = month.days.map { item ->
                when (item) {
                    is DayPriceItem -> priceDay(monthPrices, item, minPrice)
                    else -> item
                }
            })
        }
    }

    private fun cloneCalendar(
        calendar: Calendar,
        block: ((Calendar) -> Unit)? = null
    ): Calendar {
        return (calendar.clone() as Calendar).also { block?.invoke(it) }
    }

    private fun toCalendar(date: Date): Calendar {
        return Calendar.getInstance().apply {
            time = date
        }
    }

    private fun priceDay(
        prices: Map<LocalDate, Long>,
        day: DayPriceItem,
        minPrice: Long
    ): DayPriceItem {
        // Low means within 5% of the month's cheapest price. For example, minPrice 1000 gives
        // maxPrice 1050, so a day priced 1040 is low and one priced 1060 is not.
        val maxPrice =
            (minPrice * 1.05).roundToLong()
        val calDate = day.realDate
        val dayPrice = prices[calDate]
        val isLow = dayPrice != null && dayPrice <= maxPrice
        return when {
            // Returns the same instance when nothing changed, so unchanged cells keep their
            // identity.
            day.price == dayPrice && day.isLowPrice == isLow -> day
            else -> {
                day.copy(price = dayPrice, isLowPrice = isLow)
            }
        }
    }

    private fun applySelection(
        selectionHelper: SelectionHelper,
        day: DayPriceItem,
        isBackSelection: Boolean
    ): DayPriceItem {
        return selectionHelper.resolveSelection(
            day.realDate,
            day.isNotAvailableForSelect,
            isBackSelection
        ).let {
            // Copies the day only when the resolved SelectionResult differs from its current
            // selectionState.
            when (day.selectionState) {
                it -> day
                else -> day.copy(selectionState = it)
            }
        }
    }

    /**
     * Rebuilds every month with its original index and newly mapped days. Non-day cells such as
     * OffsetDay pass through as they are.
     */
    fun applySelectionToMonths(
        months: List<MonthItem>,
        selectionHelper: SelectionHelper,
        isBackSelection: Boolean
    ) =
        mutableListOf<MonthItem>()
            .apply {

                months.forEach { month ->
                    mutableListOf<CalendarItem>()
                        .apply {
                            month.days.forEach { item ->
                                add(
                                    when (item) {
                                        is DayPriceItem -> applySelection(
                                            selectionHelper,
                                            item,
                                            isBackSelection
                                        )

                                        else -> item
                                    }
                                )
                            }
                        }
                        .let { MonthItem(month.index, it) }
                        .let { add(it) }
                }
            }
}
