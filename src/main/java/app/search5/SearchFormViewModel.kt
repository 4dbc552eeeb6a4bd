/*
 * Drives a search form screen by turning the search session's query stream and filter state stream
 * into LiveData for the header titles, the form fields, the result list and two banner flags.
 * Filter changes, selections and navigation requests go back out through the session and the
 * router. Filter states are read from one replayed, shared subscription that feeds both the
 * transport-type stream and the result pipeline. Each success is reported to analytics, but search
 * tracking runs only once. Subscriptions are registered through add, and each public subscribe or
 * apply call starts a new chain every time it is called.
 */
package app.search5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.brand.GetBrandUseCase
import app.ui2.BaseViewModel
import app.core.text.Content
import app.core.text.Text
import datetime.Result
import datetime.getValueOrNull
import app.ext2.AndroidVersions
import app.ext2.toLiveData
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import app.locale2.Language
import localization.LocalizationState
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.resources5.R
import app.resources5.SearchPresenter
import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import app.search.banner.GetRzdTicketBannerEnabledUseCase
import app.search.filter.OnlyDirectFilter
import app.search.filter.OnlyWithBaggageFilter
import app.search.filters.ApplyChanges
import app.search.filters.DateFormatter
import app.search.filters.FilterSelectAction
import app.search.filters.SearchViewModel
import app.interval.SearchQuery
import app.search.suggest.SuggestRepository
import app.search.transport.SearchTransportSync
import app.search.transport.TransportType
import app.search.transport.TransportTypeResolver
import booster.callbacks.BoosterCallback.RouteType as TrackingType
import booster.callbacks.IndexedBooster
import booster.callbacks.IndexedName
import booking.search.PromoType
import booking.search.SearchResponse2
import booking.search.SearchVariantGroup
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import flightfilter.SearchVariantGroupViewState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.zenvinex.core.main.model.AppBrand
import value.types.TransportType as ValueTransportType

class SearchFormViewModel @AssistedInject constructor(
    private val configRepo: AppConfiguration2,
    private val searchSession: SearchViewModel,
    private val tripDateFormatter: DateFormatter,
    private val router: SearchFormState,
    private val analyticsAggregator: SearchPresenter,
    private val geoSuggests: SuggestRepository,
    @Assisted private val source: String?,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    private val restoreSearchSessionUseCase: SearchTransportSync,
    getRzdTicketBannerEnabledUseCase: GetRzdTicketBannerEnabledUseCase,
    getBrandUseCase: GetBrandUseCase,
    transportStateMapper: TransportTypeResolver,
) : BaseViewModel() {
    var selectedIndex: Int = 0

    private val filters = searchSession.filters

    /**
     * Keeps only successful filter states. replay(1).refCount() shares one upstream subscription
     * among all subscribers and hands the last success to a subscriber that joins later.
     */
    private val searchResults = filters
        .stateStream
        .ofType<Result.Success<SearchResponse2>>()
        .replay(1).refCount()

    /**
     * startWith gives withLatestFrom in init a value before the first success arrives, so early
     * filter states are not dropped for lack of a transport type. UNKNOWN counts as not ONLY_RZD
     * there.
     */
    private val transportState = searchResults
        .map { transportStateMapper.resolveTransportType(it) }
        .startWith(TransportType.UNKNOWN)

    private val searchQueries = searchSession.queryStream.toLiveData()

    /**
     * Only the first trip's arrival is looked up, so trips A→B and B→A are titled by B. The
     * language is read once per query, so a language change alone does not refresh the title.
     * switchMapMaybe drops a lookup that is still pending when a new query arrives.
     */
    val titles: LiveData<Text> = searchSession.queryStream
        .switchMapMaybe { query ->
            val arrival = query.trips.first().arrival
            // Cities come before ports, so a city that shares its code with its airport is titled
            // by the city. An empty result falls back to the raw arrival code as the title.
            geoSuggests.getLocationsByCodes(listOf(arrival))
                .flatMap { places -> Single.just(places.first()) }
                .map { place -> buildPlaceTitle(place, getLocalizationState().code) }
                .toMaybe()
                .onErrorComplete()
                .defaultIfEmpty(Text.fromString(arrival.code))
        }.toLiveData()

    /**
     * Set on the main thread by the second chain in init, once per form state built from the
     * current query and language.
     */
    val uiState: MutableLiveData<SearchFormUiState> = MutableLiveData()

    private var isFirstLoad = true

    val trainBannerEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val secondaryBannerEnabled: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The first value is the built item list, or the failure passed through unchanged. The second
     * value is true when any place in the current query uses RZD encoding.
     */
    val searchResultsState: MutableLiveData<Pair<Result<List<Any>>, Boolean>> = MutableLiveData()

    /**
     * Returns false when nothing has been posted, when the result is a failure, or when the items
     * hold no variant group, for example only banners. Because values arrive through postValue,
     * this can lag behind an update that has just been posted.
     */
    fun hasResults(): Boolean {
        val result = searchResultsState.value?.first?.getValueOrNull()
        return result?.any { it is SearchVariantGroupViewState } == true
    }

    init {
        // combineLatest emits only after both sources have emitted. The banner use case is told
        // whether the brand is ZENVINEX.
        val bannerState = Observable.combineLatest(
            observeRzdFlag(),
            getRzdTicketBannerEnabledUseCase.observe(getBrandUseCase() == AppBrand.ZENVINEX),
            BiFunction { isRzdSearch: Boolean, isBannerEnabled: Boolean -> isRzdSearch to isBannerEnabled },
        )

        // The identity comparison skips only a re-emitted instance of the same state; equal but
        // distinct states still pass. withLatestFrom drops filter states that arrive before
        // bannerState has produced its first pair.
        add(
            filters
                .stateStream
                .distinctUntilChanged { previous, current -> previous === current }
                .withLatestFrom(
                    bannerState,
                    transportState,
                    Function3 { filterState: Result<SearchResponse2>, bannerFlags: Pair<Boolean, Boolean>, transportType: TransportType ->
                        Triple(filterState, bannerFlags, transportType)
                    },
                )
                .subscribeBy(
                    onError = { },
                    onNext = { (result, bannerFlags, transportType) ->
                        val (isRzdSearch, isBannerEnabled) = bannerFlags
                        updateResults(result, isRzdSearch, isBannerEnabled, transportType != TransportType.ONLY_RZD)
                    },
                ),
        )

        // switchMap abandons the previous query's form state. Errors inside one query's chain
        // become an empty stream, so the outer subscription stays alive for later queries.
        add(
            searchSession.queryStream
                .switchMap { query -> observeFormState(query).onErrorResumeNext(Observable.empty<SearchFormUiState>()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { },
                    onNext = {
                        uiState.value = it
                    },
                ),
        )
    }

    /**
     * The return date comes from the second trip when there is one and is otherwise null. The
     * place lookup is a single value, so the state is rebuilt on each localization change.
     * getValue throws if either code is missing from the map, and in init that error ends this
     * query's stream without updating uiState.
     */
    private fun observeFormState(searchQuery: SearchQuery): Observable<SearchFormUiState> {
        val startDate = searchQuery.trips[0].date
        val secondDate = searchQuery.trips.getOrNull(1)?.date
        val departure = searchQuery.trips[0].departure
        val arrival = searchQuery.trips[0].arrival
        val localization = getLocalizationChangedStateUseCase()
        val places = geoSuggests.getLocationMapByCodes(listOf(departure, arrival)).toObservable()
        return Observable.combineLatest(
            localization,
            places,
            BiFunction { language: LocalizationState, placesByCode: Map<LocationCode, RouteQuery> ->
                SearchFormUiState(
                    buildPlaceTitle(placesByCode.getValue(departure), language.language.code),
                    buildPlaceTitle(placesByCode.getValue(arrival), language.language.code),
                    tripDateFormatter.formatTripDate(startDate),
                    secondDate?.let { tripDateFormatter.formatTripDate(it) },
                    searchQuery,
                )
            },
        )
    }

    private fun trackEvent(event: TrackingType) {
        add(
            analyticsAggregator.subscribeFilterSelection(event).subscribe(),
        )
    }

    /**
     * Re-evaluated for every query the session emits.
     */
    private fun observeRzdFlag(): Observable<Boolean> {
        return searchSession.queryStream.map { query -> query.places.any { it.encoding == LocationCode.Encoding.RZD } }
    }

    private fun updateResults(
        result: Result<SearchResponse2>,
        isRzdSearch: Boolean,
        isRzdBannerEnabled: Boolean,
        isNotOnlyRzd: Boolean,
    ) {
        // map transforms only a success. A failure passes through to searchResultsState unchanged
        // and is not reported.
        val items = result.map { searchResult ->
            val res = SearchResultBuilder(
                searchResult,
                configRepo.config.isPromoEnabled,
                isRzdBannerEnabled,
                isNotOnlyRzd,
            ).buildItems()
            // Runs for every success, and the tracking config is read each time.
            reportResults(
                searchResult,
                res,
                configRepo.config.isTrackingEnabled,
            )
            res
        }
        // postValue hands the values to the main thread whatever thread the filter stream emits
        // on.
        searchResultsState.postValue(items to isRzdSearch)
        // Posts false when the result is a failure.
        trainBannerEnabled.postValue(result.map { it.outbound.tariff.onlyWithBaggage.enabled }.getValueOrNull() ?: false)
        // all on an empty ticket list is true, so a success with no outbound tickets posts true. A
        // failure posts false.
        secondaryBannerEnabled.postValue(result.map { it.outbound.getTickets().all { ticket -> ticket.transfersCountFilter.isZero } }.getValueOrNull() ?: false)
    }

    private fun reportResults(
        searchResult: SearchResponse2,
        items: List<Any>,
        isExtendedTracking: Boolean,
    ) {
        // Each index is the item's position in the whole built list, including non-group items.
        // With items [banner, group], that group's boosters carry index 1.
        val boosters = mutableListOf<IndexedBooster>()
        items.forEachIndexed { index, item ->
            if (item is SearchVariantGroupViewState) {
                boosters.addAll(item.boosters.map { booster -> IndexedBooster(index, booster) })
            }
        }

        // Converts positions to one-based, so a train group first seen at position 0 is reported
        // as 1.
        val indexes = getVariantIndexes(searchResult.outbound.groups)
            .mapNotNull { (name, index) ->
                if (index != -1) {
                    IndexedName(index + 1, name)
                } else {
                    null
                }
            }

        analyticsAggregator.trackAdvertisements(
            searchResult,
            searchResult.getWarnings(),
            isExtendedTracking,
        )
        // trackAdvertisements runs on every success, but trackSearch runs only for the first
        // success in this view model's lifetime.
        if (isFirstLoad) {
            analyticsAggregator.trackSearch(
                searchResult,
                source,
                boosters,
                indexes,
            )
            isFirstLoad = false
        }
    }

    // Index of the first variant group for each kind of transport
    private fun getVariantIndexes(variantGroups: List<SearchVariantGroup>): Map<String, Int> {
        val nameTypeTrain = "train"
        val nameTypeAvia = "avia"
        val nameTypeAviaTrain = "avia+train"

        // Maps each of the three names to the position of the group that filled it. Each name is
        // set at most once.
        val stateFlowers = mutableMapOf<String, Int>()

        val listNames = listOf(nameTypeTrain, nameTypeAvia, nameTypeAviaTrain)

        for ((index, variantGroup) in variantGroups.withIndex()) {
            // Collects the flightIds of all variants in the group into one set, which is then
            // checked for TRAIN and AIRPLANE.
            val transportTypes = variantGroup.variants.flatMap { it.flightIds }.toSet()

            with(stateFlowers) {
                // The else-if chain fills at most one name per group, taking the first name still
                // free. For groups [mixed, mixed, mixed] that each contain both types, the result
                // is train=0, avia=1, avia+train=2.
                if (!containsKey(nameTypeTrain) && transportTypes.contains(ValueTransportType.TRAIN)) put(nameTypeTrain, index)
                else if (!containsKey(nameTypeAvia) && transportTypes.contains(ValueTransportType.AIRPLANE)) put(nameTypeAvia, index)
                else if (!containsKey(nameTypeAviaTrain)
                    && transportTypes.contains(ValueTransportType.TRAIN)
                    && transportTypes.contains(ValueTransportType.AIRPLANE)
                ) {
                    put(nameTypeAviaTrain, index)
                }
            }
            // Stops scanning once all three names have a position.
            if (stateFlowers.size == listNames.size) break
        }

        return stateFlowers.toMap()
    }

    private fun subscribeAnalytics() {
        add(
            analyticsAggregator.subscribeCounts()
                .subscribe(),
        )
    }

    private fun getLocalizationState(): Language =
        getLocalizationStateUseCase()
            .language

    /**
     * Prefers title[lang + "_in"], for example "en_in", as plain text. Otherwise it uses
     * title[lang] wrapped in create_ticket_text. When lang is null or that key is absent, it falls
     * back to departureCity.code. If both values are blank it throws: the titles chain turns that
     * into the raw code, and observeFormState turns it into no update.
     */
    private fun buildPlaceTitle(
        place: RouteQuery,
        lang: String?
    ): Text {

        val titeInWhereValue = lang?.let { place.title[it + "_in"] }

        val titeToWhereValue = lang?.let { place.title[it] }
                ?: place.departureCity.code

        return when {

            !titeInWhereValue.isNullOrBlank() -> Text.fromString(titeInWhereValue)

            !titeToWhereValue.isBlank() -> Text.fromResource(
                R.string.create_ticket_text,
                Content.ofString(titeToWhereValue),
            )

            else -> error("Название локации не может быть пустым: ${place.departureCity}")
        }
    }

    /**
     * subscribeAnalytics runs only when dateSelection completes normally. An error skips it.
     */
    fun refreshOnStart() {
        add(
            router
                .dateSelection
                .doOnComplete {
                    subscribeAnalytics()
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(),
        )
    }

    fun subscribeToVariants() {
        add(
            router
                .departureInput
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(),
        )
    }

    fun subscribeToBoosters() {
        add(
            router
                .routeSelection
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(),
        )
    }

    /**
     * The session sync is subscribed only on Android 8.0 (API 26) and later. On older versions
     * this method does nothing.
     */
    fun subscribeIfEnabled() {
        if (AndroidVersions.isOreoOrLater()) {
            add(
                restoreSearchSessionUseCase.onFiltersChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(),
            )
        }
    }

    /**
     * Takes only the first filter state this subscription receives. If that state is not a
     * success, the chain completes without calling getPriceRanges.
     */
    fun selectVariantGroup(
        selectedVariantGroup: SearchVariantGroup,
        boosters: List<PromoType>
    ) {
        add(
            filters
                .stateStream
                .firstElement()
                .ofType<Result.Success<SearchResponse2>>()
                .flatMapCompletable { (searchResponse) ->
                    val itineraryParams = buildResultParams(selectedVariantGroup, searchResponse, boosters)
                    router.getPriceRanges(itineraryParams)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(),
        )
    }

    private fun buildResultParams(
        selectedVariantGroup: SearchVariantGroup,
        resutls: SearchResponse2,
        boosters: List<PromoType>
    ): ItineraryParamsHolder.ItineraryParams {
        return ItineraryParamsHolder.ItineraryParams(
            selectedVariantGroup,
            resutls.extras,
            boosters,
        )
    }

    /**
     * Waits for one query from the session before dispatching, but the query value itself is not
     * used.
     */
    fun applyDirectFilter(applyFilter: Boolean) {
        add(
            searchSession
                .queryStream
                .firstElement()
                .flatMapObservable {
                    Observable.just(OnlyDirectFilter(applyFilter))
                }
                .flatMapCompletable { filter ->
                    filters
                        .dispatch(FilterSelectAction(filter))
                        .andThen(filters.dispatch(ApplyChanges))
                }
                .doOnComplete {
                    trackEvent(TrackingType.DIRECT)
                }
                .subscribe(),
        )
    }

    /**
     * Same order as applyDirectFilter, without waiting for a query.
     */
    fun applyBaggageFilter(applyFilter: Boolean) {
        add(
            filters
                .dispatch(FilterSelectAction(OnlyWithBaggageFilter(applyFilter)))
                .andThen(filters.dispatch(ApplyChanges))
                .doOnComplete {
                    trackEvent(TrackingType.ONLY_BAGGAGE)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(),
        )
    }

    fun subscribeToSessionState() {

        // mergeArray subscribes to both at once and completes only when both complete. An error
        // from either ends the whole chain.
        add(
            Completable.mergeArray(
                searchSession.resetFilters(),
                router.departureInput,
            )
                .subscribe(),
        )
    }

    /**
     * source is the only value given at creation, and it is passed to trackSearch with the first
     * successful result.
     */
    @AssistedFactory
    interface Factory {
        fun create(source: String?): SearchFormViewModel
    }
}
