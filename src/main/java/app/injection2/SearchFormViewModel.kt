/*
 * Drives a travel search form screen by mirroring form-state streams into live data for the
 * places, formatted dates and passengers, and reformatting the dates whenever the localization
 * changes. User actions (initial search, choosing places or dates, reversing direction) go through
 * dispatchers and the router gateway, and their effects come back through the same form-state
 * stream. Most chains subscribe on the io scheduler and deliver on the main thread. Each
 * subscription is handed to add from the base view model.
 */
package app.injection2

import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenName
import renrira.BooleanSource
import app.core.text.Text
import app.errors.FareSearchGateway
import app.errors.FlowError
import app.interval.SearchQuery
import app.localization2.LocalizationFlowProvider
import app.resid.PassengerStringIds
import app.route.model.RouteQuery
import app.search.dispatch.DepartureDispatcher
import app.search.dispatch.ResetSearchFormDispatcher
import app.search.dispatch.SearchCancelledError
import app.search.dispatch.SearchFailedError
import app.search.dispatch.SearchFormStateMapper
import app.search.dispatch.SearchFormStateProvider
import app.search.dispatch.SearchStartUseCase
import app.search.dispatch.SearchTimeoutError
import app.search.dispatch.TravelLocationDispatcher
import app.search.filters.DateFormatter
import search.form.SearchFormAction
import app.ui2.BaseViewModel
import app.ui2.DistinctLiveData
import ru.zenvinex.core.main.model.CabinClass
import travel.search.TravelLocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchFormViewModel(
	private val isOnMainScreen: Boolean,
	private val performSearch: SearchStartUseCase,
	private val setTravelLocation: TravelLocationDispatcher,
	private val reverseTravelDirection: ResetSearchFormDispatcher,
	private val getSearchFormState: SearchFormStateMapper,
	private val setTravelDates: DepartureDispatcher,
	private val searchFormRouter: FareSearchGateway,
	private val tripSearchFormatter: DateFormatter,
	getSearchFormCompletedActionsStream: SearchFormStateProvider,
	getLocalizationChangedStateUseCase: LocalizationFlowProvider,
	isUseCommaDatesSeparatorUseCase: BooleanSource
) : BaseViewModel() {

	val fromPlace = DistinctLiveData<RouteQuery>(true)
	val toPlace = DistinctLiveData<RouteQuery>(true)
	val routeDates = DistinctLiveData<Pair<Text, Text?>>(true)
	/**
	 * Holds one adult in economy class until the first form state arrives and replaces it.
	 */
	val searchPassengers =
			DistinctLiveData(true, SearchPassengers(1, CabinClass.CLASS_ECONOMY.key))
	val searchCompleted = MutableLiveData<Unit>()
	/**
	 * Evaluated once when the view model is built, so later changes to the source are not seen
	 * here.
	 */
	val isUseCommaDatesSeparator = isUseCommaDatesSeparatorUseCase()

	/**
	 * Home screen when shown on the main screen, otherwise the results screen; passed as the
	 * source for the search and navigation calls.
	 */
	private val screenType
		get() = if (isOnMainScreen) ScreenName.HOME else ScreenName.SERP

	init {
		// mirror every form state into the screen's live data
		add(
				getSearchFormState.observeFormState()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe {
							fromPlace.setValue(it.departure)
							toPlace.setValue(it.arrival)
							routeDates.setValue(it.searchQuery.buildRouteDates())
							searchPassengers.setValue(
									SearchPassengers(
											it.searchQuery.cyleRix.adults,
											it.searchQuery.cabinClass.letterCode
									)
							)
						}
		)

		// Only SetQueryAction emissions fire searchCompleted; every other action type is ignored.
		add(
				getSearchFormCompletedActionsStream.getState()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe { if (it is SearchFormAction.SetQueryAction) searchCompleted.setValue(Unit) }
		)

		// dates are formatted per locale, so reformat them whenever the localization changes
		add(
				getSearchFormState.observeFormState()
						.switchMap { form ->
							getLocalizationChangedStateUseCase().map { form }
						}
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe {
							// Because of switchMap, each new form state drops the previous
							// localization subscription, so only the latest form is reformatted
							// when a localization event arrives.
							routeDates.setValue(it.searchQuery.buildRouteDates())
						}
		)
	}

	private fun SearchQuery.buildRouteDates(): Pair<Text, Text?> {
		// The query must contain at least one trip, because first() throws on an empty list.
		val startText = tripSearchFormatter.formatTripDate(trips.first().date)
		val endText =
				trips.getOrNull(1)?.date?.let {
					tripSearchFormatter.formatTripDate(it)
				}
		return startText to endText
	}

	fun performInitialSearch() {
		// On success the main search form is opened; on failure the error is mapped to a flow
		// error and the error form is opened.
		add(
				performSearch.search(screenType)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								{ searchFormRouter.mainSearchForm(isOnMainScreen = isOnMainScreen).subscribe() },
								{
									searchFormRouter.errorForm(
											when (it) {
												// Cancelled maps to offline, timeout maps to timeout
												// and failed maps to server error; any other
												// throwable becomes an unknown error.
												SearchCancelledError -> FlowError.OfflineError
												SearchTimeoutError -> FlowError.TimeoutError
												SearchFailedError -> FlowError.ServerError
												else -> FlowError.UnknownError
											}
									).subscribe()
								}
						)
		)
	}

	fun observeRouterEvents() {
		add(
				searchFormRouter.calendarForm()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe()
		)
	}

	fun observeSearchFormState() {
		// Only the current state is read through firstOrError, which fails if the stream completes
		// without emitting.
		add(
				getSearchFormState.observeFormState()
						.firstOrError()
						.flatMapMaybe {
							// If price selection completes empty, the Maybe yields nothing and no
							// dates are dispatched; otherwise both values of the emitted pair go
							// to setTravelDates.
							searchFormRouter.toPriceSelection(
									it.departure.departureCity,
									it.arrival.departureCity,
									it.searchQuery.trips[0].date,
									it.searchQuery.trips.getOrNull(1)?.date,
									it.searchQuery,
									source = screenType
							)
						}
						.flatMapCompletable { pair ->
							setTravelDates.dispatch(
									pair.first,
									pair.second
							)
						}
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe()
		)
	}

	fun observeReverseDirection() {
		// No schedulers are set here, so the dispatch runs on whichever thread calls this method.
		add(
				reverseTravelDirection.dispatch()
						.subscribe()
		)
	}

	/**
	 * The place-search hint is the from-city title or the to-city title, depending on which field
	 * is being edited.
	 */
	fun openPlaceSearch(isFromCity: Boolean) {
		add(
				searchFormRouter.toCydeFen(
						hint = Text.fromResource(if (isFromCity) PassengerStringIds.fromCityTitle else PassengerStringIds.toCityTitle),
						source = screenType
				)
						.flatMapCompletable { applyPlace(it, isFromCity) }
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe()
		)
	}

	/**
	 * Only the chosen place's departureCity is used, tagged as a departure or arrival location
	 * according to isFromCity.
	 */
	private fun applyPlace(place: RouteQuery, isFromCity: Boolean) = setTravelLocation
			.dispatch(
					TravelLocation(
							place.departureCity,
							if (isFromCity) TravelLocation.LocationType.DEPARTURE else TravelLocation.LocationType.ARRIVAL
					)
			)
}
