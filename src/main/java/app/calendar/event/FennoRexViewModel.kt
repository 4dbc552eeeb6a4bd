package app.calendar.event

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.interval.DateInterval
import app.interval.DateRange
import app.interval.SingleDate
import app.account.api2.SearchDataSource
import app.navigation3.AppRouter
import app.search.calendar.CalendarItem2
import app.search.calendar.CalendarSelection2
import app.search.calendar.CalendarState
import app.search.calendar.DateRangeArgs
import app.search.calendar.SelectThere
import app.search.calendar.SelectionType
import app.search.calendar.SingleDateArgs
import app.search.calendar.SingleSelectCalendarArgs
import app.search.calendar.TravelDirection
import app.search.calendar.TwoWayCalendarArgs
import app.ui2.BaseViewModel
import fennorex.flex.FlexInterval
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import ru.zenvinex.api.remote.models.pricemap.PriceMapRequest
import ru.zenvinex.api.remote.models.pricemap.PriceMapResponse
import java.util.Date

/**
 * The price calendar: keeps the chosen dates (the selection rules are CalendarSelection2's) and the
 * grid's state, and hands the dates back to the screen that opened it under requestId.
 * The shown months' day prices come from the search service's price map (lpc) for the params' route;
 * a two-way calendar shows, while the return is chosen, the round trip's prices from the chosen departure.
 */
class FennoRexViewModel(
    private val requestId: Int?,
    private val params: CalendarItem2,
    private val router: AppRouter,
    private val searchDataSource: SearchDataSource,
) : BaseViewModel() {

    interface Factory {
        fun create(requestId: Int?, params: CalendarItem2): FennoRexViewModel
    }

    private var selection: CalendarSelection2 = when (params) {
        is TwoWayCalendarArgs -> SelectThere(params.thereDate, params.backDate).switchTarget(params.initialTargetDate)
        else -> SelectThere((params as SingleSelectCalendarArgs).preSelectedDate, null, isSingleDateSelect = true)
    }

    private var calendar = CalendarState(
        options = CalendarState.Options(isSelectionTypeAvailable = params is TwoWayCalendarArgs, maxDaysCount = MAX_DAYS_COUNT),
        selectionType = if (selection.activeDate is DateRange) SelectionType.DATE_RANGE else SelectionType.SINGLE_DATE,
        intervals = selection.dateThere to selection.dateBack,
        isBackSelection = selection.target == TravelDirection.BACK,
        startDate = (params as? SingleSelectCalendarArgs)?.startDate ?: LocalDate.now(),
        maxFlexInterval = FlexInterval(FLEX_DAYS),
    )

    private var therePrices = emptyMap<LocalDate, Long>()
    private var backPrices = emptyMap<LocalDate, Map<LocalDate, Long>>()

    private val state = mutableStateOf<Pair<CalendarSelection2, CalendarState>?>(selection to calendar)
    val uiState: State<Pair<CalendarSelection2, CalendarState>?> get() = state

    fun onTriggerEvent(event: CalendarEvent) {
        when (event) {
            is CalendarEvent.OnDateSelected -> update(selection.selectDate(event.date, calendar.selectionType).clearInvalidBack())
            is CalendarEvent.OnTargetDateChanged -> update(selection.switchTarget(event.target))
            is CalendarEvent.OnCountDaysChanged -> update(selection.withRange(event.range))
            is CalendarEvent.OnDateSelectionTypeChanged -> {
                calendar = calendar.copy(selectionType = event.selectionType)
                update(selection.withUnifiedDate())
            }
            CalendarEvent.OnApplyClick -> finish(selection.dateBack)
            CalendarEvent.OnSkipBackClick -> finish(null)
            CalendarEvent.OnCalendarOverscroll -> router.goBack()
            is CalendarEvent.OnMonthsDisplayed -> loadPrices(event.months)
        }
    }

    private fun update(newSelection: CalendarSelection2) {
        selection = newSelection
        calendar = calendar.copy(
            intervals = newSelection.dateThere to newSelection.dateBack,
            isBackSelection = newSelection.target == TravelDirection.BACK,
            prices = shownPrices(),
        )
        state.value = selection to calendar
    }

    private fun shownPrices() = if (selection.target == TravelDirection.BACK) backPrices[selection.dateThere.start].orEmpty() else therePrices

    /**
     * The lowest price of each day of the months shown, one way on the route; a two-way calendar asks for the
     * round trip's prices too, from those days and the chosen departure. A failed load leaves the prices as they were.
     */
    private fun loadPrices(months: List<Date>) {
        val to = params.arrival?.code ?: return
        val days = daysOf(months)
        val round = params is TwoWayCalendarArgs
        val departures = if (round) (days + selection.dateThere.start.toString()).distinct() else days
        add(searchDataSource.getPriceMap(PriceMapRequest(params.departure.code, to, departures, if (round) days else emptyList(), isRoundtrip = round))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                fun List<PriceMapResponse.DatePrice>?.byDay() =
                    orEmpty().mapNotNull { day -> day.price?.let { LocalDate.fromDateFields(day.date) to it.toLong() } }.toMap()
                therePrices = therePrices + response.prices.byDay()
                backPrices = backPrices + response.prices.orEmpty().map { day ->
                    LocalDate.fromDateFields(day.date).let { it to backPrices[it].orEmpty() + day.returnPrices.byDay() }
                }
                calendar = calendar.copy(prices = shownPrices())
                state.value = selection to calendar
            }, {}))
    }

    /** A single-date calendar answers with its date, a two-way one with both dates. */
    private fun finish(dateBack: DateInterval?) {
        val result = if (selection.isSingleDateSelect) {
            (selection.dateThere as? SingleDate)?.let(::SingleDateArgs)
        } else {
            DateRangeArgs(selection.dateThere, dateBack)
        }
        requestId?.let { router.setResult(it, result) }
        router.goBack()
    }

    override fun onCleared() {
        super.onCleared()
        // A screen closed without applying answers with no dates.
        requestId?.let { router.handleResult(it, null) }
    }

    private companion object {
        const val MAX_DAYS_COUNT = 30
        const val FLEX_DAYS = 3
    }
}

/** Each day (yyyy-MM-dd) of the given months, as the price map (lpc) asks for them. */
internal fun daysOf(months: List<Date>): List<String> = months.map { LocalDate.fromDateFields(it).withDayOfMonth(1) }
    .flatMap { first -> (0 until first.dayOfMonth().maximumValue).map { first.plusDays(it).toString() } }
