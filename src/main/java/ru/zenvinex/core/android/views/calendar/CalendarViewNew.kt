/*
 * Implements a scrollable month calendar for picking one date or a date range. setDateRange builds
 * a base list of month headers, blank cells and day cells, which feeds a seven-column grid. Day
 * clicks and setSelectedDates update the start and end fields. refreshDayStates then maps the base
 * list into a new list with selection states, gives it to the adapter and reports the dates to
 * onSelectedDatesListener. setDateRange must run before any selection is shown, because
 * refreshDayStates works only on the items it built.
 */
package ru.zenvinex.core.android.views.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.core.DateUtils.isBefore
import app.core.DateUtils.isBetweenExclusive
import app.core.DateUtils.isBetweenInclusive
import app.core.DateUtils.plusDays
import app.core.DateUtils.plusMonths
import app.core.DelegateItem
import app.core.copyApply
import app.core.setDay
import app.core.toCalendar
import app.ext2.inflateInto
import app.ext2.monthsBetween
import by.kirich1409.viewbindingdelegate.viewBinding
import calendar.model.DaySelection
import java.util.Calendar
import java.util.Date
import ru.zenvinex.core.android.R
import ru.zenvinex.core.android.databinding.CoreViewCalendarBinding
import calendar.CalendarAdapter
import calendar.DayCell
import calendar.EmptyCell
import calendar.MonthCell
import ru.zenvinex.core.main.model.CalendarSelection
import ru.zenvinex.core.main.model.toPair

class CalendarViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is bound to the view inflated in init, so it is usable only after inflateInto
     * has run.
     */
    private val ui: CoreViewCalendarBinding by viewBinding(CoreViewCalendarBinding::bind)

    /**
     * Day clicks from the adapter are routed to onDayClick.
     */
    private val calendarAdapter: CalendarAdapter by lazy {
        CalendarAdapter(::onDayClick)
    }

    /**
     * These bounds are written by buildItemsForRange and read by buildMonthDays to mark which days
     * fall inside the allowed range.
     */
    private var rangeFirstDate: Date? = null
    private var rangeLastDate: Date? = null
    private var singleDateSelection: Boolean = false

    /**
     * A non-null start with a null end means only the first date of a range has been picked so
     * far.
     */
    private var calendarSelectedStartDate: Date? = null
    private var calendarSelectedEndDate: Date? = null

    /**
     * Holds the base list with every day UNSELECTED, so each refresh starts from a clean state
     * instead of the previous one.
     */
    private var currentItems: List<DelegateItem<*>> = emptyList()

    // region Public API

    /**
     * Колбек для получения выбранного пользователем диапазона дат.
     */
    var onSelectedDatesListener: (startDate: Date?, endDate: Date?) -> Unit = { _, _ -> }

    /**
     * Инициализирует календарь для отображения диапазона [startDate]–[endDate].
     *
     * @param singleSelection `true` — пользователь выбирает одну дату,
     *                        `false` — пользователь выбирает диапазон (от и до).
     */
    fun setDateRange(startDate: Date, endDate: Date, singleSelection: Boolean) {
        // This is stored before the items are built, so the click logic and getSelectedDates use
        // the new mode.
        singleDateSelection = singleSelection
        currentItems = buildItemsForRange(startDate, endDate)
        calendarAdapter.items = currentItems
    }

    /**
     * Устанавливает выбранный пользователем диапазон.
     */
    fun setSelectedDates(calendarSelection: CalendarSelection) {
        val (dstart, dend) = calendarSelection.toPair()
        calendarSelectedStartDate = dstart
        calendarSelectedEndDate = dend
        refreshDayStates()
    }

    /**
     * Возвращает текущий выбранный пользователем диапазон.
     */
    fun getSelectedDates(): CalendarSelection = if (singleDateSelection) {
        // In single mode only the start is reported, and any end value is ignored.
        CalendarSelection.Single(calendarSelectedStartDate)
    } else {
        CalendarSelection.Interval(calendarSelectedStartDate, calendarSelectedEndDate)
    }

    // endregion

    private fun setupGridLayout() {
        val manager = GridLayoutManager(context, CELL_SPAN)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Month headers take all seven columns, so each month starts on its own row, and every
            // other cell takes one column.
            override fun getSpanSize(position: Int): Int =
                if (calendarAdapter.items[position] is MonthCell) CELL_SPAN else 1
        }
        ui.calendarList.layoutManager = manager
    }

    /**
     * Обработчик клика по ячейке дня.
     * При выборе диапазона учитывает, что:
     * - старт и конец ещё не выбраны,
     * - выбран только старт,
     * - уже выбран диапазон.
     */
    private fun onDayClick(day: DayCell) {
        // The order of these checks matters. Single mode always restarts the selection. With a
        // complete range, a third tap also starts over. For example, with start 3 and end 9,
        // tapping 12 sets start 12 and clears the end.
        when {
            singleDateSelection -> startSelection(day)
            calendarSelectedStartDate == null && calendarSelectedEndDate == null -> startSelection(day)
            calendarSelectedEndDate == null -> extendSelection(day)
            else -> startSelection(day)
        }
        refreshDayStates()
    }

    /**
     * Начинает новый выбор с нажатой даты.
     */
    private fun startSelection(day: DayCell) {
        calendarSelectedStartDate = day.date
        calendarSelectedEndDate = null
    }

    /**
     * Обрабатывает вариант, когда старт уже выбран.
     */
    private fun extendSelection(day: DayCell) {
        // A null start here would mean extendSelection was reached without a start, so the click
        // is ignored.
        val start = calendarSelectedStartDate ?: return
        when {
            // тапнули по старту – сбрасываем
            start == day.date -> clearSelectedStart()
            // тапнули до старта – переворачиваем диапазон
            day.date.isBefore(start) ->
                setSelectedRange(start, day.date)
            // тапнули после старта – задаём конец
            else -> calendarSelectedEndDate = day.date
        }
    }

    /**
     * Переворачивает даты при выборе диапазона справа налево.
     */
    private fun setSelectedRange(first: Date, second: Date) {
        // The earlier date becomes the start. For example, if start is the 10th and the 5th is
        // tapped, the range becomes 5–10.
        calendarSelectedStartDate = second
        calendarSelectedEndDate = first
    }

    /**
     * Сбрасывает дату старта диапазона.
     */
    private fun clearSelectedStart() {
        // With the end already null, this returns to the state where no date is selected.
        calendarSelectedStartDate = null
    }

    /**
     * Рассчитывает и отправляет обновленные состояния ячеек дат.
     */
    private fun refreshDayStates() {
        // Non-day items, and days that match no case, pass through unchanged from the base list.
        val updated = currentItems.map { item ->
            (item as? DayCell)?.let {
                val state = when {
                    // A start without an end is drawn as a single selection. This covers both
                    // single mode and the first tap of a range.
                    it.date == calendarSelectedStartDate && calendarSelectedEndDate == null -> DaySelection.SELECTED_SINGLE
                    it.date == calendarSelectedStartDate -> DaySelection.SELECTED_START
                    it.date == calendarSelectedEndDate -> DaySelection.SELECTED_END
                    (it.date.isBetweenExclusive(calendarSelectedStartDate, calendarSelectedEndDate) ?: false)
                    -> DaySelection.SELECTED_RANGE

                    else -> null
                }
                // When no state applies, the result is null and the elvis below keeps the original
                // item.
                state?.let { newState -> it.copy(selectionState = newState) }
            } ?: item
        }
        calendarAdapter.items = updated
        // The listener fires on every refresh, including refreshes caused by setSelectedDates, not
        // only after user clicks.
        onSelectedDatesListener(calendarSelectedStartDate, calendarSelectedEndDate)
    }

    /**
     * Формирует список элементов для рендера.
     */
    private fun buildItemsForRange(first: Date, last: Date): List<DelegateItem<*>> {
        // These fields must be assigned before buildMonths runs, because buildMonthDays reads
        // them.
        rangeFirstDate = first
        rangeLastDate = last

        val monthsCount = monthsBetween(first, last)

        // Строим скелет календаря только за нужные месяцы.
        return buildMonths(monthsCount, first)
    }

    /**
     * Строит список ячеек для месяцев.
     */
    private fun buildMonths(monthsCount: Int, startDate: Date): List<DelegateItem<*>> = buildList {
        // For each month offset, the list gets a header, then weekday-aligning blanks, then one
        // cell per day.
        repeat(monthsCount) { offset ->
            val monthOffset = startDate.plusMonths(offset)

            val today = monthOffset.toCalendar()
            // currentMonth is moved to the 1st for the blanks and day cells, while the title keeps
            // the shifted date.
            val currentMonth = today.copyApply { it.setDay(1) }
            // This is the real length of the month, for example 29 for February in a leap year.
            val monthDays = today.getActualMaximum(Calendar.DAY_OF_MONTH)

            val title: Date = today.time
            add(MonthCell(title))
            addAll(buildLeadingBlanks(currentMonth))
            addAll(buildMonthDays(monthDays, currentMonth))
        }
    }

    /**
     * Строит ячейки месяца и помечает те,
     * которые попадают в диапазон.
     */
    private fun buildMonthDays(days: Int, startDate: Calendar): List<DelegateItem<*>> = buildList {
        // Day indexes 0 to days−1 are added to the 1st of the month. The range check is inclusive,
        // so both bounds are selectable.
        repeat(days) { day ->
            val date: Date = startDate.time.plusDays(day)
            val inSelectableRange = date.isBetweenInclusive(rangeFirstDate, rangeLastDate) ?: false

            add(DayCell(date, inSelectableRange, DaySelection.UNSELECTED))
        }
    }

    /**
     * Добавляем пустые ячейки в начале месяца,
     * чтобы первый день приходился на понедельник.
     */
    private fun buildLeadingBlanks(currentMonth: Calendar): List<DelegateItem<*>> {
        val dayOfWeek = currentMonth.get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday as 1 and Monday as 2, so this gives Monday-first offsets. Monday
        // gives 0 blanks, Wednesday (4) gives 2, and Sunday gives 6.
        val blanksCount = if (dayOfWeek == Calendar.SUNDAY) 6 else dayOfWeek - 2
        return buildList {
            if (blanksCount < 7) {
                repeat(blanksCount) {
                    add(EmptyCell(it))
                }
            }
        }
    }

    init {
        // The layout is inflated first, because the binding and the grid setup both need
        // calendarList.
        inflateInto(R.layout.core_view_calendar)
        setupGridLayout()
        ui.calendarList.adapter = calendarAdapter
        // Item animations are disabled, since each click replaces the whole list of items.
        ui.calendarList.itemAnimator = null
    }

    companion object {
        /**
         * Seven columns, one for each day of the week.
         */
        private const val CELL_SPAN = 7
    }
}
