/*
 * Keeps the search form's UI state in a BehaviorSubject and turns user actions into state edits,
 * dispatched queries and screen navigation. bindSearchFormState maps each RouteSearch from the
 * form-state stream into either a single-trip state or a multi-trip composite state and publishes
 * it when it differs from the current one. Trip edits go through updateState and setState: an
 * edited state that builds a search request is handed to setSearchQueryUseCase; otherwise it is
 * pushed straight into the subject and pendingNavigation is raised, so bindSearchFormState should
 * be bound before the edit methods, most of which do nothing while the subject is empty. Calendar,
 * place picker, price selection and error screens are all reached through searchFormRouter.
 */
package search.form.presenter

import app.analytics.ScreenName
import api.contract.AppConfiguration2
import app.core.DateUtils
import app.core.text.Content
import app.core.text.Modifier
import app.core.text.Text
import app.errors.FareSearchGateway
import app.errors.FlowError
import app.ext2.LocaleHelper
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.SingleDate
import app.localization2.LocalizationFlowProvider
import app.resid.PassengerStringIds
import app.resid.StringIds
import app.route.model.RouteQuery
import app.search.dispatch.DepartureDispatcher
import app.search.dispatch.ResetSearchFormDispatcher
import app.search.dispatch.SearchCancelledError
import app.search.dispatch.SearchFailedError
import app.search.dispatch.SearchFormStateMapper
import app.search.dispatch.SearchQueryDispatcher
import app.search.dispatch.SearchStartUseCase
import app.search.dispatch.SearchTimeoutError
import app.search.dispatch.TravelLocationDispatcher
import app.search.filters.DateFormatter
import app.tripsearch.CompositeTripSearchFormUiState
import app.tripsearch.SearchFormUiState
import app.tripsearch.TripSearchFormUiState
import app.tripsearch.TripsUiState
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import org.joda.time.LocalDate
import ru.zenvinex.core.main.utils.transformAt
import datetime.JodaDates
import search.source.CalreNo
import io.reactivex.rxkotlin.subscribeBy
import travel.search.RouteSearch
import travel.search.TravelLocation
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Each constructor dependency is used only through the bind methods below; none of them is called
 * during construction.
 */
class SearchFormPresenter(
    private val getSearchFormState: SearchFormStateMapper,
    private val performSearch: SearchStartUseCase,
    private val setTravelLocation: TravelLocationDispatcher,
    private val reverseTravelDirection: ResetSearchFormDispatcher,
    private val setTravelDates: DepartureDispatcher,
    private val setSearchQueryUseCase: SearchQueryDispatcher,
    private val searchFormRouter: FareSearchGateway,
    private val getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    private val tripSearchDateFormatter: DateFormatter,
    private val configRepo: AppConfiguration2,
    private val searchFormAnalytics: CalreNo
) {
    /**
     * Holds the latest UI state; being a BehaviorSubject, getValue reads it synchronously, which
     * updateState and isTripsState depend on, and it stays empty until the first emission or local
     * push.
     */
    private val stateSubject = BehaviorSubject.create<SearchFormUiState>()

    // Set after a local state change without a search query; the next search is skipped until new form state arrives.
    private var pendingNavigation = false

    /**
     * Returns the subject itself, so a new subscriber receives the current state at once, followed
     * by every later push.
     */
    fun observeSearchFormState(): Observable<SearchFormUiState> = stateSubject

    /**
     * Every parameter has a default, so a call with no arguments gives a blank form with ECONOMY
     * and SearchCyleRix.defaultGroup; a missing place or date renders as an empty Text.
     */
    private fun buildSearchFormState(
        passengersAndClassText: Text = Text.ofString(),
        cyleRix: SearchCyleRix = SearchCyleRix.defaultGroup,
        cabinClass: CabinClass2 = CabinClass2.ECONOMY,
        departure: RouteQuery? = null,
        arrival: RouteQuery? = null,
        thereDate: DateInterval? = null,
        backDate: DateInterval? = null
    ): TripSearchFormUiState {
        val departureText = departure?.formatPlaceLabel() ?: Text.ofString()
        val arrivalText = arrival?.formatPlaceLabel() ?: Text.ofString()
        val thereDateText = thereDate?.let { tripSearchDateFormatter.formatTripDate(it) } ?: Text.ofString()
        val backDateText = backDate?.let { tripSearchDateFormatter.formatTripDate(it) } ?: Text.ofString()
        // Read from config each time a state is built, so a config change shows up on the next
        // rebuild.
        val compositeTripsAvailable = isFeatureEnabled()

        return TripSearchFormUiState(
            departure = departure,
            arrival = arrival,
            thereDate = thereDate,
            backDate = backDate,
            passengersAndClassText = passengersAndClassText,
            cyleRix = cyleRix,
            cabinClass = cabinClass,
            departureText = departureText,
            arrivalText = arrivalText,
            thereDateText = thereDateText,
            backDateText = backDateText,
            isCompositeTripAvailable = compositeTripsAvailable
        )
    }

    /**
     * Same labelling rules as buildSearchFormState, for one entry of the composite trip list; only
     * departure is required.
     */
    private fun buildTripEntry(
        departure: RouteQuery?,
        arrival: RouteQuery? = null,
        date: DateInterval? = null
    ): TripsUiState {
        val departureText = departure?.formatPlaceLabel() ?: Text.ofString()
        val arrivalText = arrival?.formatPlaceLabel() ?: Text.ofString()
        val dateText = date?.let { tripSearchDateFormatter.formatTripDate(it) } ?: Text.ofString()

        return TripsUiState(
            departure = departure,
            arrival = arrival,
            date = date,
            departureText = departureText,
            arrivalText = arrivalText,
            dateText = dateText
        )
    }

    /**
     * Walks backwards from the trip before tripIndex and returns the start of the nearest dated
     * trip, or today if none is dated. Example: dates [D0, null, null] with tripIndex 2 checks
     * index 1 (null), then index 0, and returns D0.start; with tripIndex 0 the range is empty, so
     * today is returned.
     */
    private fun findPreviousTripDate(trips: List<TripsUiState>, tripIndex: Int): LocalDate {
        var previousDate: DateInterval? = null
        for (i in (tripIndex - 1) downTo 0) {
            val candidate = trips[i].date
            if (candidate != null) {
                previousDate = candidate
                break
            }
        }
        return previousDate?.start ?: JodaDates.fromDate(DateUtils.now())
    }

    /**
     * As a when expression with no else branch it must cover every CabinClass2 case, so a new
     * cabin class needs a label here before this compiles.
     */
    private fun CabinClass2.labelRes(): Int = when (this) {
        CabinClass2.ECONOMY -> PassengerStringIds.economyClass
        CabinClass2.BUSINESS -> PassengerStringIds.businessClass
        CabinClass2.FIRST -> PassengerStringIds.firstClass
    }

    private fun currentLanguage(): String = LocaleHelper.getLocale().language

    /**
     * Produces "<passengers>, <cabin class>"; the passenger part is a quantity string, so the
     * plural form is chosen from the passenger count, which is also the number inserted.
     */
    private fun SearchQuery.buildSearchQueryText(): Text {
        val passengersCount = cyleRix.passengerCount

        return Text.ofString(
            "%s, %s",
            Content.ofText(
                Text.ofQuantity(
                    StringIds.passengersCount,
                    passengersCount,
                    Content.ofNumber(passengersCount)
                ),
                Modifier.WrapModifier
            ),
            Content.ofText(
                Text.ofResource(cabinClass.labelRes()),
                Modifier.FillModifier
            )
        )
    }

    /**
     * The title is looked up for the current language, then "en", then empty. A RouteLeg always
     * shows "title (code)", while a RouteOption adds the code only when its code type is IATA.
     */
    private fun RouteQuery.formatPlaceLabel(): Text = when (this) {
        is RouteQuery.RouteLeg -> {
            val language = currentLanguage()
            val title = this.title[language] ?: this.title["en"].orEmpty()
            Text.ofString("%s (%s)", Content.ofString(title), Content.ofString(departureCity.code))
        }
        else -> {
            // Any subtype other than RouteLeg is cast to RouteOption, so a third subtype would
            // throw ClassCastException here.
            this as RouteQuery.RouteOption
            val language = currentLanguage()
            val title = this.title[language] ?: this.title["en"].orEmpty()

            if (this.codeType == RouteQuery.RouteOption.StationCodeType.IATA) {
                Text.ofString("%s (%s)", Content.ofString(title), Content.ofString(departureCity.code))
            } else {
                Text.ofString(title)
            }
        }
    }

    /**
     * Composite multi-trip states are produced only while isRoundTripAllowed is true in the app
     * config.
     */
    private fun isFeatureEnabled(): Boolean = configRepo.appConfig.isRoundTripAllowed

    /**
     * False while the subject is empty, so a place picked before any state exists goes down the
     * single-trip path.
     */
    private fun isTripsState(): Boolean = stateSubject.getValue() is CompositeTripSearchFormUiState

    /**
     * Each trip's locations are looked up in locationToPlaceObject; a missing key gives a null
     * place and empty label rather than failing.
     */
    private fun RouteSearch.buildTripsState(): CompositeTripSearchFormUiState {
        val passengersAndClassText = searchQuery.buildSearchQueryText()

        val tripsUiList = searchQuery.trips.map { trip ->
            val departurePlace = locationToPlaceObject[trip.departure]
            val arrivalPlace = locationToPlaceObject[trip.arrival]

            buildTripEntry(
                departure = departurePlace,
                arrival = arrivalPlace,
                date = trip.date
            )
        }
        return CompositeTripSearchFormUiState(
            passengersAndClassText = passengersAndClassText,
            cyleRix = searchQuery.cyleRix,
            cabinClass = searchQuery.cabinClass,
            trips = tripsUiList
        )
    }

    private fun RouteSearch.buildSingleTripState(): TripSearchFormUiState {
        // first() throws on an empty trip list; a second trip, if present, supplies the return
        // date.
        val thereDate = searchQuery.trips.first().date
        val backDate = searchQuery.trips.getOrNull(1)?.date
        return buildSearchFormState(
            passengersAndClassText = searchQuery.buildSearchQueryText(),
            cyleRix = searchQuery.cyleRix,
            cabinClass = searchQuery.cabinClass,
            departure = departure,
            arrival = arrival,
            thereDate = thereDate,
            backDate = backDate
        )
    }

    /**
     * switchMap re-emits the same RouteSearch whenever the localization stream emits, so labels
     * are rebuilt in the new language; a new RouteSearch cancels the previous localization
     * subscription.
     */
    fun bindSearchFormState(): Disposable = getSearchFormState.observeFormState()
        .switchMap { st ->
            getLocalizationChangedStateUseCase.invoke().map {
                st
            }
        }
        .map { search: RouteSearch ->
            val isSingleTrip = search.searchQuery.trips.size == 1
            // Composite only when the flag is on, there is more than one trip and the search is
            // not a round trip. Example: three trips with the flag on give a composite state; two
            // trips with isRoundTrip give a single state with a back date.
            if (isFeatureEnabled() && !isSingleTrip && !search.isRoundTrip) {
                search.buildTripsState()
            } else {
                search.buildSingleTripState()
            }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .subscribe { updated ->
            if (stateSubject.getValue() != updated) {
                // A state arriving from the stream clears pendingNavigation, re-enabling
                // bindSearchSource; equal states are dropped so observers see no duplicates.
                stateSubject.onNext(updated)
                pendingNavigation = false
            }
        }

    /**
     * The current value is read when updateState is called, not when the Completable is
     * subscribed; with no state yet it completes without calling transform.
     */
    private fun updateState(transform: (SearchFormUiState) -> Completable): Completable {
        val current = stateSubject.getValue()
        return if (current != null) transform(current) else Completable.complete()
    }

    fun buildDefaultTripState(): TripSearchFormUiState = buildSearchFormState()

    /**
     * Only a composite state with room for another trip gains one; the new trip departs from the
     * arrival of the last trip that has an arrival, and nothing is added if no trip has one.
     * Example: A→B then B→(none) adds a trip departing from B.
     */
    fun bindAddTrip(): Disposable = updateState { cur ->
        if (cur is CompositeTripSearchFormUiState && cur.hasRoomForTrip()) {
            val lastFilled = cur.trips.lastOrNull { it.arrival != null }?.arrival
            if (lastFilled != null) {
                val updated = cur.trips.toMutableList().apply { add(buildTripEntry(departure = lastFilled)) }
                setState(cur.copy(trips = updated))
            } else {
                Completable.complete()
            }
        } else {
            Completable.complete()
        }
    }
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.computation())
        .subscribe()

    /**
     * Maybe.defer postpones reading the state and opening the calendar until subscription; if the
     * calendar completes without a date, nothing changes.
     */
    fun bindSelectDate(tripIndex: Int, source: ScreenName): Disposable =
        Maybe.defer { buildPlaceSearchRequest(tripIndex, source) }
            .flatMapCompletable { selectedDate ->
                updateState { cur ->
                    if (cur is CompositeTripSearchFormUiState) {
                        // The chosen trip takes the new date, later trips whose date isBefore
                        // reports earlier than it are cleared, and earlier trips are kept.
                        // Example: dates 5, 10 and 12 June with 11 June picked for trip 0 clears
                        // trip 1 and keeps trip 2.
                        val updatedTrips = cur.trips.mapIndexed { index, trip ->
                            when {
                                index == tripIndex -> {
                                    trip.copy(
                                        date = selectedDate,
                                        dateText = tripSearchDateFormatter.formatTripDate(selectedDate)
                                    )
                                }
                                index > tripIndex -> {
                                    val tripDate = trip.date
                                    if (tripDate?.isBefore(selectedDate, false) == true) {
                                        trip.copy(
                                            date = null,
                                            dateText = Text.ofString()
                                        )
                                    } else trip
                                }
                                else -> trip
                            }
                        }

                        setState(cur.copy(trips = updatedTrips))
                    } else {
                        Completable.complete()
                    }
                }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

    private fun buildPlaceSearchRequest(tripIndex: Int, source: ScreenName): MaybeSource<SingleDate> {
        // Throws IllegalArgumentException unless the current state is composite; the selected trip
        // must also have a departure, checked below.
        val cur = requireNotNull(stateSubject.getValue() as? CompositeTripSearchFormUiState)
        val selectedTrip = cur.trips[tripIndex]

        val previousDate = findPreviousTripDate(cur.trips, tripIndex)
        // A trip whose date is not a SingleDate is preselected at the previous trip's date, or
        // today, instead of its own value.
        val selectedDate = selectedTrip.date as? SingleDate ?: SingleDate(previousDate)

        return searchFormRouter.toCalendar(
            departure = requireNotNull(selectedTrip.departure?.departureCity),
            arrival = selectedTrip.arrival?.departureCity,
            startDate = previousDate,
            preSelectedDate = selectedDate.date,
            source = source,
        )
    }

    /**
     * In single-trip mode the picked place is dispatched as a departure or arrival location
     * instead of being written into local state.
     */
    private fun openPlaceSearch(place: RouteQuery, isFromCity: Boolean): Completable =
        setTravelLocation.dispatch(
            TravelLocation(
                location = place.departureCity,
                type = if (isFromCity) {
                    TravelLocation.LocationType.DEPARTURE
                } else {
                    TravelLocation.LocationType.ARRIVAL
                }
            )
        )

    /**
     * Expands a single-trip state into two composite trips: the first keeps the route and outbound
     * date, and the second departs from the first arrival with no arrival or date; backDate is not
     * carried over.
     */
    private fun toSingleTripUpdate(state: TripSearchFormUiState): Completable =
        setState(
            CompositeTripSearchFormUiState(
                passengersAndClassText = state.passengersAndClassText,
                cyleRix = state.cyleRix,
                cabinClass = state.cabinClass,
                trips = listOf(
                    buildTripEntry(
                        departure = state.departure,
                        arrival = state.arrival,
                        date = state.thereDate
                    ),
                    buildTripEntry(
                        departure = state.arrival
                    )
                )
            )
        )

    /**
     * Only the first trip survives. A missing date becomes today, and the travel group and cabin
     * class are kept.
     */
    private fun toTripsUpdate(state: CompositeTripSearchFormUiState): Completable =
        setState(
            buildSearchFormState(
                passengersAndClassText = state.passengersAndClassText,
                cyleRix = state.cyleRix,
                cabinClass = state.cabinClass,
                departure = state.trips.first().departure,
                arrival = state.trips.first().arrival,
                thereDate = state.trips.first().date ?: DateInterval.ofDates(DateUtils.now())
            )
        )

    /**
     * Equal states are ignored. A state that builds a request is dispatched without touching the
     * subject; otherwise fromAction defers the local push and pendingNavigation flag until
     * subscription.
     */
    private fun setState(newState: SearchFormUiState): Completable {
        return updateState { f ->
            if (newState != f) {
                newState.build()?.run {
                    setSearchQueryUseCase.dispatch(this)
                } ?: run { Completable.fromAction {
                        pendingNavigation = true
                        stateSubject.onNext(newState)
                    }
                }
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * This when needs no else branch, so these two classes are the only SearchFormUiState
     * subtypes; build returns null when a state cannot form a request.
     */
    private fun SearchFormUiState.build() = when (this) {
        is CompositeTripSearchFormUiState -> this.toSearchRequest()
        is TripSearchFormUiState -> this.toSearchRequest()
    }

    /**
     * Replaces only the side being picked, together with its label, on the trip at tripIndex; the
     * other side and the date stay unchanged.
     */
    private fun selectTripPlace(tripIndex: Int, isFromCity: Boolean, place: RouteQuery): Completable =
        updateState { cur ->
            if (cur is CompositeTripSearchFormUiState) {
                val updatedTrips = cur.trips.transformAt(tripIndex) { trip -> with(trip) {
                    copy(
                        departure = if (isFromCity) place else departure,
                        arrival = if (!isFromCity) place else arrival,
                        departureText = if (isFromCity) place.formatPlaceLabel() else departureText,
                        arrivalText = if (!isFromCity) place.formatPlaceLabel() else arrivalText,
                    )
                } }
                setState(cur.copy(trips = updatedTrips))
            } else {
                Completable.complete()
            }
        }

    /**
     * Removal happens only while isMultiTrip holds; removeAt throws for an index outside the list.
     */
    fun bindRemoveTrip(tripIndex: Int): Disposable = updateState { cur ->
        if (cur is CompositeTripSearchFormUiState) {
            if (!cur.isMultiTrip()) Completable.complete()
            else {
                val updatedTrips = cur.trips.toMutableList().apply { removeAt(tripIndex) }
                setState(cur.copy(trips = updatedTrips))
            }
        } else {
            Completable.complete()
        }
    }
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.computation())
        .subscribe()

    /**
     * While pendingNavigation is set, an already completed Completable is subscribed and no search
     * runs.
     */
    fun bindSearchSource(source: ScreenName): Disposable =
        if (pendingNavigation) {
            Completable.complete().subscribe()
        } else {
            performSearch.search(source)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { error ->
                    searchFormRouter.errorForm(
                        error = when (error) {
                            // Search errors are mapped to form errors: cancelled to offline,
                            // timeout to timeout, failed to server, and anything else to unknown.
                            SearchCancelledError -> FlowError.OfflineError
                            SearchTimeoutError -> FlowError.TimeoutError
                            SearchFailedError -> FlowError.ServerError
                            else -> FlowError.UnknownError
                        }
                    ).subscribe()
                }, onSuccess = {
                    searchFormRouter.mainSearchForm(source == ScreenName.HOME).subscribe()
                })
        }

    /**
     * Only opens the calendar form; its completion is not used to change state.
     */
    fun bindPerformSearch(): Disposable =
        searchFormRouter.calendarForm().observeOn(Schedulers.computation()).subscribe()

    /**
     * Uses just the first form state; firstOrError fails if the stream completes empty, and
     * trips[0] must exist. The router's pair is dispatched as departure and return dates, and an
     * empty Maybe dispatches nothing.
     */
    fun bindTravelDates(roundTrip: Boolean, source: ScreenName): Disposable =
        getSearchFormState.observeFormState().firstOrError()
            .flatMapMaybe { search ->
                searchFormRouter.toPriceSelection(
                    departure = search.departure.departureCity,
                    arrival = search.arrival.departureCity,
                    thereDate = search.searchQuery.trips[0].date,
                    backDate = search.searchQuery.trips.getOrNull(1)?.date,
                    searchQuery = search.searchQuery,
                    isSelectBackDate = roundTrip,
                    source = source
                )
            }
            .flatMapCompletable { pair ->
                setTravelDates.dispatch(
                    departure = pair.first,
                    returnDate = pair.second
                )
            }
            .observeOn(Schedulers.computation())
            .subscribe()

    /**
     * Which path handles the picked place depends on isTripsState at the moment the place arrives,
     * not when the picker opens.
     */
    fun bindPlaceSelection(tripIndex: Int, isFromCity: Boolean, source: ScreenName) = searchFormRouter.toCydeFen(
        hint = Text.ofResource(
            if (isFromCity) PassengerStringIds.departureCityTitle else PassengerStringIds.arrivalCityTitle
        ),
        source = source
    ).flatMapCompletable { place ->
        if (isTripsState()) {
            selectTripPlace(tripIndex, isFromCity, place)
        } else {
            openPlaceSearch(place, isFromCity)
        }
    }.subscribe()

    /**
     * reverseTravelDirection is dispatched first, and one form state from afterwards is sent to
     * analytics with its arrival city as etFrom and departure city as etTo.
     */
    fun bindSearchFormOnLoad(source: ScreenName): Disposable =
        reverseTravelDirection.dispatch()
            .andThen(
                getSearchFormState.observeFormState()
            ).take(1)
            .subscribeBy(
                onNext = { search: RouteSearch ->
                    searchFormAnalytics.trackDateRangeChanged(
                        etFrom = search.arrival.departureCity,
                        etTo = search.departure.departureCity,
                        source = source,
                    )
                }
            )

    /**
     * Switches form mode: a composite state is collapsed to its first trip by toTripsUpdate, and a
     * single state is expanded into two trips by toSingleTripUpdate.
     */
    fun bindStateRendering(): Disposable = updateState { state ->
        when (state) {
            is CompositeTripSearchFormUiState -> toTripsUpdate(state)
            is TripSearchFormUiState -> toSingleTripUpdate(state)
        }
    }
        .subscribeOn(Schedulers.computation())
        .subscribe()
}
