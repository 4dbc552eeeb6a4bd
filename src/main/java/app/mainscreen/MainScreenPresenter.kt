/*
 * Keeps one Compose state snapshot for the main screen and updates it from Rx streams. Search form
 * state is combined with the old-Android banner flag. History records are requested with maxItems
 * = 3 and rendered again on each localization emission. UI events come in through onEvent and
 * onSearchFormEvent, and form actions are passed to the search form presenter. Every subscription
 * is handed to add so the base view model controls its lifetime. Raw history records stay in a
 * BehaviorSubject so a click by position can recover the query, run it, and open results.
 */
package app.mainscreen

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.core.text.Content
import app.core.text.Text
import app.localization2.LocalizationFlowProvider
import app.mainscreen.state.MainScreenEvent
import app.mainscreen.state.MainScreenHeaderUiState
import app.mainscreen.state.MainScreenUiState
import app.mainscreen.state.SearchHistoryItem
import mainscreenresources.R
import app.search.filters.DateFormatter
import app.search.history.SearchHistoryRecord
import app.tripsearch.TripSearchAction
import app.ui2.BaseViewModel
import appinfo.AppInfo
import app.analytics.ScreenName
import push.api.PushMessageActions
import navigation2.ScreenNavigator
import search.form.presenter.SearchFormPresenter
import search.source.SearchSource
import app.search7.SearchInteractor
import app.search7.SearchSuggestionsProvider
import io.reactivex.rxkotlin.subscribeBy
import app.ext2.LocaleHelper
import utm.UtmParamsManager
import component.FeatureComponent
import usecase.IsMainScreenAnimationEnabledUseCase
import usecase.IsShowStaticSloganUseCase
import usecase.IsUseOnlyAviaTextsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

class MainScreenPresenter(
    private val searchFormStateFacade: SearchFormPresenter,
    private val tripSearchDateFormatter: DateFormatter,
    private val performSearch: SearchInteractor,
    private val router: ScreenNavigator,
    private val mainScreenComponent: FeatureComponent,
    private val mainScreenAnalytics: PushMessageActions,
    private val utmParamsManager: UtmParamsManager,
    private val appEnvironmentRepository: AppInfo,
    isMainScreenAnimationEnabledUseCase: IsMainScreenAnimationEnabledUseCase,
    isUseOnlyAviaTextsUseCase: IsUseOnlyAviaTextsUseCase,
    isShowStaticSloganUseCase: IsShowStaticSloganUseCase,
    getSearchHistory: SearchSuggestionsProvider,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider
) : BaseViewModel() {

    /**
     * The header flags are read once from the use cases during construction. The form starts from
     * the default trip state until the first combined emission replaces it.
     */
    private val uiState = mutableStateOf(
        MainScreenUiState(
            headerState = buildScreenFlags(
                isShowStaticSlogan = isShowStaticSloganUseCase(),
                isAnimationEnabled = isMainScreenAnimationEnabledUseCase(),
                isUseOnlyAviaTexts = isUseOnlyAviaTextsUseCase()
            ),
            searchFormUiState = searchFormStateFacade.buildDefaultTripState()
        )
    )

    /**
     * This is a read-only view, so the UI can observe uiState while only this presenter writes to
     * it.
     */
    val uiStateObservable: State<MainScreenUiState> = uiState

    /**
     * Holds the latest raw records in the same order the displayed items were built from.
     * onHistoryItemClicked looks an item up here by position, so the two lists must stay aligned.
     */
    private val historySubject = BehaviorSubject.create<List<SearchHistoryRecord>>()

    init {
        val formSubscription = searchFormStateFacade.bindSearchFormState()
        add(formSubscription)
        // combineLatest emits only after both sources have produced a value, then again on every
        // change of either one. distinctUntilChanged skips repeated banner flags, and observeOn
        // keeps the uiState writes on the main thread.
        Observables.combineLatest(
            searchFormStateFacade.observeSearchFormState(),
            mainScreenComponent.oldAndroidVersionBannerVisibility.invoke().distinctUntilChanged()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe {
            uiState.value = uiState.value.copy(
                searchFormUiState = it.first,
                isOldAndroidVersionBanner = it.second
            )
        }.let(::add)

        // The first pair of maps stores and renders the records as soon as they load, without
        // waiting for a localization emission. Each later re-emission stores and renders them
        // again, so titles resolved through currentLanguage change language. When a new history
        // list arrives, switchMap drops the earlier localization subscription.
        getSearchHistory.getSuggestions(maxItems = 3)
            .observeOn(AndroidSchedulers.mainThread())
            .map(::preserveHistoryRecords)
            .map(::mapAndUpdateHistoryItems)
            // Re-emit the loaded history each time the localization changes
            .switchMap { history -> getLocalizationChangedStateUseCase().map { history } }
            .map(::preserveHistoryRecords)
            .subscribe(::mapAndUpdateHistoryItems)
            .let(::add)

        // Sends the opening analytics event once per presenter instance, during construction.
        trackScreenOpened()
    }

    fun onEvent(event: MainScreenEvent) {
        when (event) {
            is MainScreenEvent.HistoryItemClick -> onHistoryItemClicked(event.index)

            MainScreenEvent.OldAndroidVersionBannerClick -> router.openOldAndroidVersion()

            MainScreenEvent.DismissOldAndroidVersionBanner -> {
                // The banner flag in uiState is not changed here. It changes only through the
                // combined visibility stream above.
                mainScreenComponent.hideOldAndroidVersionBanner.invoke().subscribe().let(::add)
            }
        }
    }

    fun onSearchFormEvent(event: TripSearchAction) {
        // The when is an expression whose result is passed to add, so every branch must return a
        // value that add accepts.
        when (event) {
            is TripSearchAction.FromDirectionClick -> {
                searchFormStateFacade.bindPlaceSelection(
                    tripIndex = event.tripIndex.value,
                    isFromCity = true,
                    source = ScreenName.HOME
                )
            }

            is TripSearchAction.ThereDirectionClick -> {
                searchFormStateFacade.bindPlaceSelection(
                    tripIndex = event.tripIndex.value,
                    isFromCity = false,
                    source = ScreenName.HOME
                )
            }

            TripSearchAction.SwitchDirectionsClick -> searchFormStateFacade.bindSearchFormOnLoad(
                ScreenName.HOME
            )

            TripSearchAction.SwitchCompositeClick -> searchFormStateFacade.bindStateRendering()

            // Both date clicks share searchBackDate. This branch keeps the default false, and
            // BackDateClick passes true.
            TripSearchAction.ThereDateClick -> searchBackDate()

            TripSearchAction.BackDateClick -> searchBackDate(isSelectBackDate = true)

            TripSearchAction.PassengersSelectClick -> searchFormStateFacade.bindPerformSearch()

            TripSearchAction.AddNewTripClick -> searchFormStateFacade.bindAddTrip()

            is TripSearchAction.RemoveTripClick -> {
                searchFormStateFacade.bindRemoveTrip(event.tripIndex.value)
            }

            is TripSearchAction.DateClick -> {
                searchFormStateFacade.bindSelectDate(
                    tripIndex = event.tripIndex.value,
                    ScreenName.HOME
                )
            }

            TripSearchAction.SearchClick -> searchFormStateFacade.bindSearchSource(ScreenName.HOME)
        }.let(::add)
    }

    /* ------- LOGIC SECTION ------- */

    private fun onHistoryItemClicked(index: Int) {
        // getOrNull turns a stale or out-of-range index, or history that has not loaded yet, into
        // a no-op. The analytics calls run before the search starts.
        historySubject.value?.getOrNull(index)?.let { query ->
            mainScreenAnalytics.onPushSyncStarted()
            mainScreenAnalytics.onPushAction(actionPath = null, query.searchQuery, SearchSource.HISTORY)
            // Navigation to results happens only when the search completes, not when it starts.
            performSearch.search(query = query.searchQuery)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onComplete = { router.openSearchResults() })
                .let(::add)
        }
    }

    /**
     * Requires at least one trip, because first() throws on an empty list. The second trip's date,
     * if there is one, becomes the return date, and a one-way query passes null.
     */
    private fun buildHistoryItem(index: Int, record: SearchHistoryRecord): SearchHistoryItem {
        val searchQuery = record.searchQuery

        val departureSegment = searchQuery.trips.first()
        val departureDateInterval = searchQuery.trips.first().date
        val returnDateInterval = searchQuery.trips.getOrNull(1)?.date

        return SearchHistoryItem(
            index = index,
            tripLocationsText = Text.factory.ofResource(
                R.string.search_history_direction,
                Content.factory.ofString(
                    record.departure?.title?.get(currentLanguage)
                        ?: departureSegment.departure.code
                ),
                Content.factory.ofString(
                    record.arrival?.title?.get(currentLanguage) ?: departureSegment.arrival.code
                )
            ),
            passengersCountText = Text.factory.ofNumber(searchQuery.cyleRix.passengerCount),
            searchDatesText = tripSearchDateFormatter.formatDateRange(
                departureDateInterval,
                returnDateInterval
            )
        )
    }

    /**
     * Each item's index is its position in the list, which matches the lookup in historySubject.
     * The function returns the original records so the chain keeps passing records rather than
     * items.
     */
    private fun mapAndUpdateHistoryItems(records: List<SearchHistoryRecord>) =
        records.mapIndexed(::buildHistoryItem).let(::updateHistoryState).run { records }

    private fun preserveHistoryRecords(records: List<SearchHistoryRecord>) =
        records.also(historySubject::onNext)

    /**
     * onPushReceived fires on every history render, including the renders caused by localization
     * changes.
     */
    private fun updateHistoryState(records: List<SearchHistoryItem>) = records.also {
        mainScreenAnalytics.onPushReceived()
        uiState.value = uiState.value.copy(searchHistory = it)
    }

    private fun trackScreenOpened() {
        mainScreenAnalytics.onPushTokenUpdated(
            appEnvironmentRepository.country,
            utmParamsManager.utmSource
        )
    }

    /**
     * A static slogan turns animation off. For example, isShowStaticSlogan = true with
     * isAnimationEnabled = true gives isAnimationEnabled = false, while false with true keeps it
     * true.
     */
    private fun buildScreenFlags(
        isShowStaticSlogan: Boolean,
        isAnimationEnabled: Boolean,
        isUseOnlyAviaTexts: Boolean
    ) = MainScreenHeaderUiState(
        isShowStaticSlogan = isShowStaticSlogan,
        isAnimationEnabled = !isShowStaticSlogan && isAnimationEnabled,
        isUseOnlyAviaTexts = isUseOnlyAviaTexts
    )

    /**
     * The default false selects the outbound date, and true selects the return date.
     */
    private fun searchBackDate(isSelectBackDate: Boolean = false) = searchFormStateFacade.bindTravelDates(isSelectBackDate, ScreenName.HOME)

    /* ------- RESOURCES SECTION ------- */

    private val currentLanguage: String
        get() = LocaleHelper.getLocale().language
}
