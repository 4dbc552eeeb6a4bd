/*
 * Connects a Compose filter screen to a shared FiltersStore in both directions. Each successful
 * search response from the store becomes a new FilterUiState, and the current Offer is kept for
 * later resets. UI events come in through handleEvent and are turned into filter criteria that are
 * dispatched back to the store. Some helpers first toggle local state and then build the criterion
 * from it; others dispatch straight away. Every Rx subscription is registered through add, and a
 * confirm click applies the changes, refreshes results through SearchPresenter and then follows
 * router events.
 */
package app.filter2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import api.contract.AppConfiguration2
import app.core.DateUtils
import app.core.text.Text
import app.filter2.FilterCategoryType.*
import app.filter2.FilterEvent.*
import app.filter2.FilterId.*
import app.format.PriceFormatter
import app.resources5.SearchPresenter
import app.resources5.TimeFormatter
import app.resources5.TimeRounding
import app.search.filter.AirlineCarriersFilter
import app.search.filter.AirplaneTypeFilter
import app.search.filter.ArrivalDateFilter
import app.search.filter.DepartureDateFilter
import app.search.filter.EveryTripDurationFilter
import app.search.filter.FilterCriterion
import app.search.filter.FilterItem
import app.search.filter.FirstCityAirportsFilter
import app.search.filter.OnlyWithBaggageFilter
import app.search.filter.SecondCityAirportsFilter
import app.search.filter.TransferCitiesFilter
import app.search.filter.TransferDurationFilter
import app.search.filter.TransferMiscOptionsFilter
import app.search.filter.TransportModeFilter
import app.search.filters.ApplyChanges
import app.search.filters.DiscardChanges
import app.search.filters.FilterSelectAction
import app.search.filters.FiltersStore
import app.search.filters.ResetFilters
import app.search.filters.SearchViewModel
import app.search.filters.TripFilterAction
import app.transport.codes.CarrierCode
import app.ui2.BaseViewModel
import booking.search.Offer
import booking.search.SearchResponse2
import datetime.Result
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import search.filters.SearchRouter
import value.types.TransportCode
import value.types.TransportType

class SearchFilterViewModel(
    private val searchRouter: SearchRouter,
    private val analyticsAggregator: SearchPresenter,
    private val appConfigurationRepo: AppConfiguration2,
    searchSession: SearchViewModel,
    currencyTool: PriceFormatter
) : BaseViewModel() {

    /**
     * Same store the search session uses, so actions sent here change that session's filters and
     * its stateStream feeds this screen.
     */
    private val filters: FiltersStore = searchSession.filters

    /**
     * Only this class writes the state; the screen reads it through the read-only stateFlow.
     */
    private val state = mutableStateOf(FilterUiState())
    val stateFlow: State<FilterUiState> = state

    /**
     * Offer from the latest successful response, or null until one arrives; handleFilterChange
     * reads it to restore a filter's default bounds.
     */
    private val searchResult =
        mutableStateOf<Offer?>(null)

    /**
     * Only Result.Success emissions get through, so other results leave the current UI state as it
     * is. Each response rebuilds the whole state, which replaces any local toggles made before it.
     * After onError the stream stops, so later responses no longer reach the screen.
     */
    init {
        // The last search response is shared among subscribers while any of them is active
        val subscription = filters.stateStream.ofType<Result.Success<SearchResponse2>>()
            .map { it.value }
            .replay(1)
            .refCount()
            .subscribeBy(
                onError = { it.printStackTrace() }, onNext = { searchResponse ->
                    searchResult.value = searchResponse.offer
                    val config = appConfigurationRepo.configuration.isEnabled
                    state.value =
                        TripFiltersFactory(
                            currencyTool, config, searchResponse
                        ).build()
                }
            )

        add(subscription)
    }

    /**
     * Does not change local state; the new checkbox value shows up when the store emits a new
     * response. If no baggage item matches the id, it counts as unchecked and
     * OnlyWithBaggageFilter(true) is dispatched.
     */
    private fun toggleBaggageFilter(filterId: FilterId) {
        with(state.value) {
            val checked =
                this.baggage.find { it.filterId == filterId }?.isSelected ?: false
            dispatchAction {
                OnlyWithBaggageFilter(!checked)
            }
        }
    }

    /**
     * The local toggle has to happen first, because the dispatched set is read back from the
     * updated state. For example, with Airplane selected, clicking Train sends {TRAIN, AIRPLANE}.
     * Clearing both sends an empty set, and any other selected id throws.
     */
    private fun updateVehicleFilter(filterId: FilterId) {
        state.value = state.value.toggleVehicle(filterId)
        dispatchAction {
            TransportModeFilter(
                state.value.vehicle
                    .filter { it.isSelected }
                    .map { param ->
                        when (param.filterId) {
                            FilterId.Train -> TransportType.TRAIN
                            FilterId.Airplane -> TransportType.AIRPLANE
                            else -> throw IllegalStateException("Неверный FilterId для фильтра Транспорт")
                        }
                    }.toSet()
            )
        }
    }

    /**
     * Toggles locally, then sends the selected transfer counts as integers, for example Transfer0
     * and Transfer2 selected gives {0, 2}. The two checkbox flags are sent inverted. A missing
     * item yields null, which updateFilters turns into true.
     */
    private fun updateTransferFilter(filterId: FilterId) {
        state.value =
            state.value.toggleTransfer(filterId)

        with(state.value.transfer) {
            val state =
                filter { it.filterId in setOf(FilterId.Transfer0, FilterId.Transfer1, FilterId.Transfer2) && it.isSelected }
            updateFilters(
                state.map { param ->
                    when (param.filterId) {
                        FilterId.Transfer0 -> 0
                        FilterId.Transfer1 -> 1
                        FilterId.Transfer2 -> 2
                        else -> throw IllegalStateException("Неверный FilterId для фильтра количества пересадок")
                    }
                }.toSet(),
                find { it.filterId == FilterId.WithoutNightTransfer }?.let { !it.isSelected },
                find { it.filterId == FilterId.WithoutAirportChangeTransfer }?.let { !it.isSelected }
            )
        }
    }

    /**
     * Keeps only the non-null code of each option, so options without the relevant code are
     * dropped. An empty list dispatches an empty set, which is how handleFilterChange clears these
     * pickers; any other id throws.
     */
    private fun applyFilter(
        filterId: FilterId,
        selectedOptions: List<OptionElement>,
    ) = when (filterId) {
        FirstCityAirports -> dispatchAction {
            FirstCityAirportsFilter(
                selectedOptions.mapNotNull { it.locationCode }.toSet()
            )
        }

        SecondCityAirports -> dispatchAction {
            SecondCityAirportsFilter(
                selectedOptions.mapNotNull { it.locationCode }.toSet()
            )
        }

        Airline -> dispatchAction {
            AirlineCarriersFilter(
                selectedOptions.mapNotNull { option -> option.carrierCode }.toSet()
            )
        }

        AirplaneType -> dispatchAction {
            AirplaneTypeFilter(
                selectedOptions.mapNotNull { option -> option.transportCode }.toSet()
            )
        }

        TransferCity -> dispatchAction {
            TransferCitiesFilter(
                selectedOptions.mapNotNull { it.locationCode }.toSet()
            )
        }

        else -> throw IllegalStateException("Неверный FilterId для фильтра Опций")
    }

    /**
     * Runs when a picker is closed and puts that filter back to its default using the stored
     * Offer. With no Offer yet, the fallbacks are 0 to Int.MAX_VALUE for transfer duration, 0f for
     * travel time and null dates for the trip filters.
     */
    private fun handleFilterChange(filterId: FilterId) = when (filterId) {
        Train, Airplane -> updateVehicleFilter(filterId)
        WithBaggage -> toggleBaggageFilter(filterId)

        Transfer0,
        Transfer1,
        Transfer2,
        WithoutNightTransfer,
        WithoutAirportChangeTransfer -> updateTransferFilter(filterId)

        TransferDuration -> dispatchRange(
            searchResult.value?.tariff?.transferDuration?.minDuration ?: 0,
            searchResult.value?.tariff?.transferDuration?.maxDuration ?: Int.MAX_VALUE
        )

        // Goes back to the response's selected duration, which passes through the same rounding as
        // slider input in dispatchDuration.
        OneWayTravelTime ->
            dispatchDuration(searchResult.value?.tariff?.everyTripDuration?.selectedDuration?.toFloat() ?: 0f)

        // The train name picker carries no options, so there is no selection to clear.
        TrainName -> Unit

        Airline,
        AirplaneType,
        TransferCity,
        FirstCityAirports,
        SecondCityAirports -> applyFilter(filterId, emptyList())

        is DepartureTime -> {
            // Bounds come from the ticket at the event's trip index; a null Offer or missing
            // filter gives null on both ends.
            val layover = searchResult.value?.getTickets()?.get(filterId.tripIndex.value)
                ?.departureDateFilter

            dispatchTripAction(filterId.tripIndex.value) {
                DepartureDateFilter(
                    layover?.earliestDate,
                    layover?.latestDate
                )
            }
        }

        is ArrivalTime -> {
            // Same as the departure case, but takes the ticket's arrival bounds.
            val departureTime = searchResult.value?.getTickets()?.get(filterId.tripIndex.value)
                ?.arrivalDateFilter

            dispatchTripAction(filterId.tripIndex.value) {
                ArrivalDateFilter(
                    departureTime?.earliestDate,
                    departureTime?.latestDate
                )
            }
        }

        else -> {
            throw IllegalStateException("Неверный FilterId для фильтров")
        }
    }

    /**
     * Used only for the reset click; there is no subscribeOn, so ResetFilters is dispatched on the
     * caller's thread.
     */
    private fun subscribeToEvents() {
        val subscription = filters.dispatch(ResetFilters).subscribe()

        add(subscription)
    }

    /**
     * The lambda is evaluated at once on the calling thread, so any read of state.value happens
     * there; only the store dispatch is subscribed on the io scheduler.
     */
    private fun dispatchAction(action: () -> FilterCriterion) {
        val subs = filters.dispatch(FilterSelectAction(action()))
            .subscribeOn(Schedulers.io())
            .subscribe()

        add(subs)
    }

    /**
     * Same pattern as dispatchAction, but the item is wrapped with the index of the trip it
     * applies to.
     */
    private fun dispatchTripAction(tripIndex: Int, action: () -> FilterItem) {
        val subs = filters.dispatch(TripFilterAction(tripIndex, action()))
            .subscribeOn(Schedulers.io())
            .subscribe()

        add(subs)
    }

    /**
     * Both bounds are already in minutes; callers do their own rounding before calling.
     */
    private fun dispatchRange(from: Int, to: Int) {
        dispatchAction {
            TransferDurationFilter(from, to)
        }
    }

    /**
     * Start and end are absolute dates built by handleDateRangeSelected from slider offsets.
     */
    private fun dispatchTripDates(tripIndex: Int, start: java.util.Date, end: java.util.Date) {
        dispatchTripAction(tripIndex) {
            DepartureDateFilter(start, end)
        }
    }

    private fun dispatchDateRange(tripIndex: Int, start: java.util.Date, end: java.util.Date) {
        dispatchTripAction(tripIndex) {
            ArrivalDateFilter(start, end)
        }
    }

    /**
     * The slider value in minutes goes through roundToHalfHour with Nearest and is then truncated
     * to Int.
     */
    private fun dispatchDuration(time: Float) = dispatchAction {
        EveryTripDurationFilter(
            TimeFormatter.roundToHalfHour(
                time,
                TimeRounding.Nearest
            ).toInt()
        )
    }

    /**
     * A null flag, meaning the checkbox was not in the state, is sent as true.
     */
    private fun updateFilters(
        selectedState: Set<Int>,
        withoutNightTransfer: Boolean?,
        withoutAirportChange: Boolean?
    ) {
        dispatchAction {
            TransferMiscOptionsFilter(
                selectedState,
                withoutNightTransfer ?: true,
                withoutAirportChange ?: true
            )
        }
    }

    /**
     * doOnComplete runs refreshData only after ApplyChanges completes, and only then does andThen
     * subscribe to the router's events.
     */
    private fun reloadData() {
        val action = filters.dispatch(ApplyChanges)
            .doOnComplete { refreshData() }
            .andThen(searchRouter.events())
            .subscribe()

        add(action)
    }

    private fun refreshData() {
        val subscription = analyticsAggregator.subscribeResults()
            .subscribe()

        add(subscription)
    }

    /**
     * Public entry that dispatches DiscardChanges; local state changes again only when the store
     * emits.
     */
    fun clearFilters() {
        val action = filters.dispatch(DiscardChanges).subscribe()

        add(action)
    }

    /**
     * Main entry point for UI events. Slider changes dispatch rounded minute values, while
     * OnSliderTimeChange only updates the hint text in local state and dispatches nothing.
     */
    fun handleEvent(event: FilterEvent) {
        when (event) {
            is OnCheckboxChange -> routeFilterEvent(event.categoryType, event.filterId)
            is PickerCloseClick -> handleFilterChange(event.filterId)
            is TripSliderChange -> handleDateRangeSelected(event.state, event.time)
            is OnSaveClick -> applyFilter(event.filterId, event.selectedElements)
            is OnConfirmClick -> reloadData()
            is OnOneWayTravelSliderChange -> dispatchDuration(event.time)
            is TransferDurationSliderChange -> with(event.time) {
                dispatchRange(
                    TimeFormatter.roundToHalfHour(start, TimeRounding.Nearest).toInt(),
                    TimeFormatter.roundToHalfHour(endInclusive, TimeRounding.Nearest).toInt()
                )
            }
            is OnFiltersResetClick -> subscribeToEvents()
            is OnSliderTimeChange -> state.value =
                state.value.withFilterHint(
                    event.filterId,
                    toTimeValue(event.filterId, event.timeStart, true),
                    event.timeEnd?.let {
                        // The end hint is built only when the event carries an end time; otherwise
                        // null is passed.
                        toTimeValue(event.filterId, it, false)
                    }
                )
        }
    }

    /**
     * Categories other than vehicle, baggage and transfer are ignored on checkbox changes.
     */
    private fun routeFilterEvent(categoryType: FilterCategoryType, filterId: FilterId) =
        when (categoryType) {
            VEHICLE -> updateVehicleFilter(filterId)
            BAGGAGE -> toggleBaggageFilter(filterId)
            TRANSFER -> updateTransferFilter(filterId)
            else -> {}
        }

    /**
     * Float minutes are truncated before formatting, so 90.7 is shown as 90 minutes.
     */
    private fun minutesToTime(minutes: Float): Text {
        return TimeFormatter.formatDuration(minutes.toInt())
    }

    /**
     * Slider values are minute offsets from sliderState.startDate. Each one is rounded, converted
     * to Int and added to that date, and the filter id of the slider state decides whether
     * departure or arrival bounds are sent. Any other id throws.
     */
    private fun handleDateRangeSelected(
        sliderState: TripSliderState,
        range: ClosedFloatingPointRange<Float>
    ) {
        val start = DateUtils.plusMinutes(
            sliderState.startDate,
            TimeFormatter.roundToHalfHour(range.start, TimeRounding.Nearest).toInt()
        )

        val end = DateUtils.plusMinutes(
            sliderState.startDate,
            TimeFormatter.roundToHalfHour(range.endInclusive, TimeRounding.Nearest).toInt()
        )

        when (val id = sliderState.filterId) {
            is DepartureTime -> dispatchTripDates(id.tripIndex.value, start, end)
            is ArrivalTime -> dispatchDateRange(id.tripIndex.value, start, end)
            else -> throw IllegalStateException("Неверный FilterId для фильтра Отправление и прибытие в направлении Туда")
        }
    }

    /**
     * Rounds Up at the lower bound of the transfer range when snapping a start value, and Down at
     * the upper bound. Any other value rounds to Nearest. The upper bound check also applies to
     * start values.
     */
    private fun snapTime(time: Float, isStartValue: Boolean): Float {
        val range =
            state.value.transferDurationState.timeRange

        return when {
            isStartValue && time == range.start -> TimeFormatter.roundToHalfHour(
                time,
                TimeRounding.Up
            )
            time == range.endInclusive -> TimeFormatter.roundToHalfHour(time, TimeRounding.Down)
            else -> TimeFormatter.roundToHalfHour(time, TimeRounding.Nearest)
        }
    }

    /**
     * Only the two duration sliders have hints; any other id throws.
     */
    private fun toTimeValue(filterId: FilterId, time: Float, isStartValue: Boolean): Text {
        val value = when (filterId) {
            OneWayTravelTime -> snapToNearest(time)
            TransferDuration -> snapTime(time, isStartValue)
            else -> throw IllegalStateException("Неверный FilterId")
        }

        return minutesToTime(value)
    }

    /**
     * Only the exact upper end of the one-way range rounds Up; every other value rounds to
     * Nearest.
     */
    private fun snapToNearest(time: Float): Float {
        return when {
            time == state.value.oneWayTimeState.timeRange.endInclusive ->
                TimeFormatter.roundToHalfHour(time, TimeRounding.Up)
            else -> TimeFormatter.roundToHalfHour(time, TimeRounding.Nearest)
        }
    }
}
