/*
 * Backs a date-picking calendar screen. A BehaviorSubject holding the selection (headerState)
 * feeds a second subject of render state (uiState), and both reach the view as LiveData. Public
 * setters change the selection through updateHeaderState. setAvailableMonths starts price loads
 * for months not requested yet and merges the results into the prices map, which each new render
 * state copies. emitRequestId pairs the request id with the current selection, logs it, hands a
 * DateRangeArgs result to the router and goes back.
 */
package app.search3

import androidx.lifecycle.LiveData
import app.account.api2.SearchDataSource
import app.analytics.ScreenName
import app.ext2.toLiveData
import app.interval.DateInterval
import app.navigation3.AppRouter
import app.search.calendar.DateRangeArgs
import app.tracking.AnalyticsInteractor
import app.ui2.BaseViewModel
import calendar.model.CalendarLegacyState
import calendar.model.CalendarSelectionState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.joda.time.LocalDate
import ru.zenvinex.api.remote.models.pricemap.PriceMapRequest

class FlightSearchViewModel(
    private val router: AppRouter,
    private val analytics: AnalyticsInteractor,
    private val requestId: Int?,
    private val cityFrom: String,
    private val cityTo: String,
    private val dateThere: Date,
    private val dateBack: Date?,
    private val source: ScreenName,
    private val searchDataSource: SearchDataSource,
) : BaseViewModel() {

    interface Factory {
        fun create(
            requestId: Int?,
            cityFrom: String,
            cityTo: String,
            dateThere: Date,
            dateBack: Date?,
            source: ScreenName
        ): FlightSearchViewModel
    }

    /**
     * Holds the latest selection; the streams below read its value synchronously, so they map it
     * only after it has one.
     */
    private val headerState = BehaviorSubject.create<CalendarSelectionState>()
    private val monthsState = BehaviorSubject.create<List<Date>>()
    /**
     * Months whose prices were already requested; cleared when the selection kind changes, so the
     * next setAvailableMonths requests them again.
     */
    private val selectedMonths = mutableSetOf<Date>()
    /**
     * Day prices keyed by the ISO day string from LocalDate.toString.
     */
    private var prices = emptyMap<String, Int>()

    private val uiState = BehaviorSubject.create<CalendarLegacyState>()

    /**
     * Carries requestId values from emitRequestId, not tab positions.
     */
    private val tabState = PublishSubject.create<Int>()

    init {
        // Skips header emissions until uiState has its first value, so the header pushed in the
        // later init block is dropped here and uiState starts from the selection-only state.
        val uiStateFromHeader = headerState
            .filter { uiState.hasValue() }
            .distinctUntilChanged()
            .map { toUiState(headerState.value!!) }

        // Only a change of the selection kind (one-way / return) refreshes the months-based state
        val uiStateFromMonths = headerState
            .filter { monthsState.hasValue() }
            .distinctUntilChanged { state -> state::class.java.simpleName }
            .map { monthsState.value!! }
            .doOnNext { selectedMonths.clear() }
            .map { toUiState(headerState.value!!) }

        Observable
            .merge(uiStateFromHeader, uiStateFromMonths)
            .subscribe(uiState)
    }

    val headerLiveData: LiveData<CalendarSelectionState> = headerState.distinctUntilChanged().toLiveData()
    val uiLiveData: LiveData<CalendarLegacyState> = uiState.distinctUntilChanged().toLiveData()

    /**
     * Initializers and init blocks run in declaration order, so the wiring above and both LiveData
     * exist before these starting values are pushed.
     */
    init {
        headerState.onNext(
            if (dateBack == null) CalendarSelectionState.OneWayState(dateThere)
            else CalendarSelectionState.SelectReturnsState(dateThere, dateBack)
        )

        uiState.onNext(
            CalendarLegacyState(
                selection = Pair(dateThere, dateBack)
            )
        )

        bindStreams()
    }

    /**
     * Wraps each date in a DateInterval from ofDates, with the back interval null for a one-way
     * selection, and keys the result by the request id.
     */
    private fun buildRequest(requestId: Int, pcs: CalendarSelectionState): Pair<Int, DateRangeArgs> {
        val interval = DateInterval.factory.ofDates(pcs.dateThere)
        val back = pcs.dateBack?.let { DateInterval.factory.ofDates(it) }

        return requestId to DateRangeArgs(interval, back)
    }

    /**
     * Copies the prices map as it is at call time, so new prices show only when this is called
     * again.
     */
    private fun toUiState(pcs: CalendarSelectionState) =
        CalendarLegacyState(
            isRoundtrip = pcs.isRoundtrip,
            selection = Pair(pcs.dateThere, pcs.dateBack),
            fixedMode = calcTabType(pcs.tab, pcs.isRoundtrip),
            prices = prices,
        )

    private fun trackSearch(pcs: CalendarSelectionState) {
        analytics.trackSearchDates(pcs.dateThere, pcs.dateBack, source)
    }

    private fun bindStreams() {
        // withLatestFrom takes the selection current when a request id arrives; header changes
        // alone emit nothing here.
        val legacyTabState: Observable<Pair<Int, CalendarSelectionState>> =
            tabState.withLatestFrom(
                headerState, BiFunction { tab: Int, pcs: CalendarSelectionState -> tab to pcs }
            )

        // Each request id yields one analytics event, one router result and a back navigation;
        // errors are only printed.
        add(
            legacyTabState
                .doOnNext {
                    trackSearch(it.second)
                }
                .map {
                    buildRequest(it.first, it.second)
                }
                .subscribeBy(
                    onNext = {
                        router.setResult(it.first, it.second)
                        router.goBack()
                    },
                    onError = { it.printStackTrace() }
                )
        )
    }

    /**
     * Does nothing while headerState has no value; otherwise the transformed state also flows on
     * into uiState.
     */
    private fun updateHeaderState(transform: CalendarSelectionState.() -> CalendarSelectionState) {
        headerState.value?.let { headerState.onNext(it.transform()) }
    }

    /**
     * With a null requestId nothing is emitted, so no result is set and the screen stays.
     */
    fun emitRequestId() {
        requestId?.let(tabState::onNext)
    }

    fun resetRoundtrip() {
        updateHeaderState { withRoundtrip(false) }
    }

    fun navigateBack() {
        router.goBack()
    }

    override fun onCleared() {
        super.onCleared()
        // A null result is set for this request when the view model goes away.
        requestId?.let { router.setResult(it, null) }
    }

    fun setDateBack(date: Date) {
        updateHeaderState { withDateThere(date) }
    }

    fun setAvailableMonths(months: List<Date>) {
        monthsState.onNext(months)
        // Set.add returns false for months already present, so with January already requested, the
        // list January, February loads only February; a month repeated in the list is requested
        // once.
        loadPrices(months.filter(selectedMonths::add))
    }

    /** The lowest one-way price of each day of the months not loaded yet, on the route; a failed load leaves the prices as they were. */
    private fun loadPrices(months: List<Date>) {
        // Nothing is requested when no month is new or cityTo is empty.
        if (months.isEmpty() || cityTo.isEmpty()) return
        // Runs on the io scheduler and merges on the main thread; a new entry overwrites an older
        // one for the same day, and days with a null price are skipped.
        add(searchDataSource.getPriceMap(PriceMapRequest(cityFrom, cityTo, app.calendar.event.daysOf(months), emptyList(), isRoundtrip = false))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                prices = prices + response.prices.orEmpty().mapNotNull { day -> day.price?.let { LocalDate.fromDateFields(day.date).toString() to it } }
                // Pushes straight to uiState because a price change never changes headerState.
                headerState.value?.let { uiState.onNext(toUiState(it)) }
            }, {}))
    }

    fun setTab(pos: Int) {
        updateHeaderState { withTab(pos) }
    }

    /**
     * Roundtrip tab 1 gives 1, roundtrip tab 0 gives 2, and any one-way state or other tab gives
     * 0.
     */
    fun calcTabType(tab: Int, isRoundtrip: Boolean) = when {
        tab == 1 && isRoundtrip -> 1
        tab == 0 && isRoundtrip -> 2
        else -> 0
    }

}
