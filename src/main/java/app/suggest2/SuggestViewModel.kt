/*
 * Place-search view model that turns typed text into ranked place suggestions and hands the chosen
 * route query back to a listener. Text enters queryRelay and is debounced into processQuery, while
 * loadingRelay is raised on each new text and cleared on each result; blank text or a failed
 * lookup shows the default state, built from nearby, recent and country data. Selections pass
 * through selectionRelay: they are tracked for analytics, saved as recent, then delivered to
 * router on the main thread. Clearing the model sends null to router.
 */
package app.suggest2

import androidx.lifecycle.LiveData
import app.direction.Direction
import app.ext2.toLiveData
import app.cydefen.PlaceType
import app.route.model.RouteQuery
import app.suggest.AddRecentSuggestionUseCase
import app.suggest.CitySuggestInteractor
import app.suggest.GeoSuggestsMapLoader
import app.suggest.NearbyCitiesSupplier
import app.suggest.SuggestComparator
import app.suggest.SuggestPortsLoader
import app.suggest.SuggestionsLoader
import app.ui2.BaseViewModel
import api.contract.AppConfiguration2
import app.logging.ErrorLogger
import railway.analytics.AnalyticsEventHandler
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SuggestViewModel(
    private val router: ResultListener,
    getRecentPlaces: SuggestionsLoader,
    getNearestPlaces: NearbyCitiesSupplier,
    private val selectSuggestion: AddRecentSuggestionUseCase,
    private val suggestPorts: SuggestPortsLoader,
    private val suggestCities: CitySuggestInteractor,
    getCountries: GeoSuggestsMapLoader,
    private val analytics: AnalyticsEventHandler,
    private val errorLogger: ErrorLogger,
    configurationRepo: AppConfiguration2,
    private val args: SuggestDataSource,
) : BaseViewModel(), SuggestDataSource {

    /**
     * Cached so the default state and every query lookup share one country load instead of
     * reloading it each time.
     */
    private val countries = getCountries.loadGeoSuggests().cache()
    /**
     * A BehaviorSubject seeded with the initial text, so both queryText and the suggestion stream
     * receive it at once.
     */
    private val queryRelay = BehaviorSubject.createDefault(args.searchText ?: "")
    private val selectionRelay = PublishSubject.create<Pair<RouteQuery, Direction>>()

    /**
     * Recent places are loaded only for the PORTS result type, and a failure becomes an empty
     * list.
     */
    private val recentPlaces: Single<List<PlaceGroup>> = if (args.results == PlaceType.PORTS) {
        getRecentPlaces().map { it.map { PlaceGroup(it) } }
            // only reads the class name, the result is unused
            .doOnError { this::class.simpleName }
            .onErrorReturn { emptyList() }.cache()
    } else {
        Single.just(emptyList())
    }

    private val nearestPlaces = getNearestPlaces().map { it.map { PlaceGroup(it) } }.cache()

    /**
     * Builds the default state once all three cached sources have emitted, and it is reused for
     * blank queries and as the error fallback.
     */
    private val suggestions = Single.zip(
        nearestPlaces,
        recentPlaces,
        countries,
    ) { nearest, recent, countries ->
        SuggestViewStateData(
            nearest = nearest,
            recent = recent,
            countries = countries,
        )
    }

    private val queryText = queryRelay.toLiveData()
    private val loadingRelay = BehaviorSubject.createDefault(false)
    private val loading = loadingRelay.toLiveData()
    /**
     * Loading turns true as soon as the text differs from the previous text, before the 200 ms
     * debounce. switchMapSingle drops a lookup still in flight when newer text arrives. startWith
     * emits the default state first, and every emission sets loading back to false.
     */
    private val suggestionsStream = (
        queryRelay.distinctUntilChanged()
            .doOnNext { loadingRelay.onNext(true) }
            .debounce(200, TimeUnit.MILLISECONDS)
            .switchMapSingle { query ->
                processQuery(query)
                    .doOnError { errorLogger.logException(it) }
                    .onErrorResumeNext { suggestions }
            }
            // only reads the class name, the result is unused
            .doOnError { this::class.simpleName }
            .startWith(suggestions.toObservable())
            .doOnNext { loadingRelay.onNext(false) }
    ).toLiveData()
    private val enabledFlag: Boolean = configurationRepo.appConfig.isEnabled

    init {
        subscribeSelections()
    }

    override val searchText get() = args.searchText
    override val source get() = args.source
    override val results get() = args.results

    override fun onCleared() {
        super.onCleared()
        // The listener receives null when the screen closes.
        router.onResult(null)
    }

    fun onQueryChanged(text: String) {
        queryRelay.onNext(text)
    }

    fun getQueryText(): LiveData<String> = queryText
    fun getSuggestions(): LiveData<SuggestViewStateData> = suggestionsStream
    fun getLoading(): LiveData<Boolean> = loading

    fun onSuggestionSelected(selectedSuggestion: RouteQuery, direction: String?) {
        // A null or unknown label falls back to NONE, which trackSelection ignores.
        val directionValue = Direction.entries.find { it.label == direction } ?: Direction.NONE
        selectionRelay.onNext(selectedSuggestion to directionValue)
    }

    fun isEnabledFlag(): Boolean = enabledFlag

    /**
     * Trims and collapses whitespace runs, so "  New   York " becomes "New York".
     */
    private fun normalizeQuery(value: String): String =
        value.trim().replace("\\s+".toRegex(), " ")

    private fun processQuery(query: String): Single<SuggestViewStateData> {
        val normalizedQuery = normalizeQuery(query)
        // Whitespace-only text normalizes to empty and shows the default state rather than a
        // lookup.
        return if (normalizedQuery.isEmpty()) {
            suggestions
        } else {
            suggestionsFor(normalizedQuery)
        }
    }

    private fun suggestionsFor(query: String): Single<SuggestViewStateData> {
        // Ports are grouped with their city and cities are wrapped alone, then both are ranked by
        // a comparator built from the query.
        val suggestions = when (results) {
            PlaceType.PORTS -> suggestPorts.loadPortsByCity(query)
                .map { it.map { (place, ports) -> PlaceGroup(place, ports) } }
            PlaceType.CITIES -> suggestCities.suggest(query)
                .map { it.map { PlaceGroup(it) } }
        }
            .map { it.sortedWith(SuggestComparator.newComparator(query)) }

        return suggestions.zipWith(countries) { suggests, countries ->
            SuggestViewStateData(
                suggests = suggests,
                countries = countries,
                query = query.lowercase().trim(),
            )
        }
    }

    /**
     * Saves the selection on the io scheduler, then re-emits the same query once saving completes.
     */
    private fun confirmSelection(selectedSuggestion: RouteQuery): Single<RouteQuery> =
        selectSuggestion(selectedSuggestion)
            .subscribeOn(Schedulers.io())
            .andThen(Single.just(selectedSuggestion))

    private fun trackSelection(selection: RouteQuery, direction: Direction) {
        val city = selection.departureCity
        // A departure pick reports an event start and an arrival pick reports an event finish,
        // both using departureCity and source.
        when (direction) {
            Direction.DEPARTURE -> analytics.onEventStarted(city, source)
            Direction.ARRIVAL -> analytics.onEventFinished(city, source)
            else -> Unit
        }
    }

    private fun subscribeSelections() {
        // Tracking runs before saving, and flatMapSingle lets several saves run at once. Errors go
        // to errorLogger and results go to router.
        val selections = selectionRelay
            .doOnNext { (selection, direction) -> trackSelection(selection, direction) }
            .flatMapSingle { (selection, _) -> confirmSelection(selection) }
            .observeOn(AndroidSchedulers.mainThread())

        add(selections.subscribeBy(errorLogger::logException, onNext = router::onResult))
    }

    interface Factory {
        fun create5(args: SuggestDataSource): SuggestViewModel
    }
}
