/*
 * Holds the search query in a StateStore, seeded from the loaded saved query or, failing that,
 * from the form defaults. dispatch turns each action into a set or an update on that store. The
 * result then passes through fillMissingDates, is saved with saveQuery, and becomes the new state.
 * Only after the returned Completable completes is the action pushed to actions, so observers see
 * actions that were already applied.
 */
package search.form

import app.analytics.callbacks.Payload
import app.analytics.callbacks.Subscriber
import app.core.DateUtils
import app.interval.DateInterval
import app.interval.SearchQuery
import travel.search.TravelLocation
import ru.zenvinex.core.main.utils.StateStore
import app.searchform.SearchFormState
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import io.reactivex.Observable

class SearchFormStoreImpl(
    private val saveQuery: Subscriber<SearchQuery>,
    loadQuery: Payload<Result<SearchQuery>>,
    searchFormDefaults: SearchFormState
) : SearchFormStore {

    /**
     * A failed load, or an exception inside fillMissingDates, is caught by mapCatching, and the
     * default query is used instead.
     */
    private val stateStore: StateStore<SearchQuery> = StateStore.Factory.create(
        loadQuery.get().mapCatching { fillMissingDates(it) }.getOrElse { searchFormDefaults.createDefaultQuery() }
    )

    // Shares the latest state between subscribers (replay(1).refCount())
    override val state: Observable<SearchQuery> = stateStore.state.replay(1).refCount()

    /**
     * This is a hot subject, so subscribers receive only actions dispatched after they subscribe.
     */
    override val actions: PublishSubject<SearchFormAction> = PublishSubject.create()

    override fun dispatch(action: SearchFormAction): Completable {
        return when (action) {
            // ResetAction applies SearchQuery.reversed to the current query and does not load the
            // defaults.
            SearchFormAction.ResetAction -> applyTransform { it.reversed() }
            is SearchFormAction.SetDatesAction -> applyTransform { it.withDates(action.departure, action.returnDate) }
            is SearchFormAction.SetEndpointsAction -> applyTransform { it.withRoute(action.departure, action.arrival) }
            is SearchFormAction.SetLocationAction -> applyTransform { query ->
                val location = action.travelLocation
                val locationCode = location.location
                // A location fills only the side that its type names; for example, ARRIVAL gives
                // null to locationCode.
                val code = when (location.type) {
                    TravelLocation.LocationType.DEPARTURE -> locationCode to null
                    TravelLocation.LocationType.ARRIVAL -> null to locationCode
                }
                query.withRoute(code.first, code.second)
            }

            is SearchFormAction.SetCyleRixAction -> applyTransform { it.copy(cyleRix = action.cyleRix, cabinClass = action.cabinClass) }
            is SearchFormAction.SetQueryAction -> dispatchSource { action.searchQuery }
        }.doOnComplete { actions.onNext(action) }
    }

    private fun dispatchSource(source: () -> SearchQuery): Completable {
        return stateStore.set {
            fillMissingDates(source()).also(saveQuery::accept)
        }
    }

    /**
     * If transform returns null, both fillMissingDates and saveQuery are skipped.
     */
    private fun applyTransform(transform: (SearchQuery) -> SearchQuery?): Completable {
        return stateStore.update { transform(it)?.let(::fillMissingDates)?.also(saveQuery::accept) }
    }

    /**
     * A query that matches the start of today is returned as it is; any other query gets its dates
     * from departureTime.
     */
    private fun fillMissingDates(searchQuery: SearchQuery): SearchQuery {
        // This check uses DateUtils.startOfDay(now), while departureTime checks against now().
        if (!searchQuery.matchesDate(DateUtils.startOfDay(DateUtils.now()))) {
            val (departureTime, returnTime) = departureTime(searchQuery)
            return searchQuery.withDates(departureTime, returnTime)
        }
        return searchQuery
    }

    private fun departureTime(searchQuery: SearchQuery): Pair<DateInterval, DateInterval?> {
        // This is reached only after the start-of-day check failed. If the query still matches the
        // current instant, its first two trip dates are kept, with the second null for a single
        // trip. Otherwise the departure becomes today and the return is dropped.
        if (searchQuery.matchesDate(DateUtils.now())) {
            val depDate = searchQuery.trips[0].date
            val retDate = searchQuery.trips.getOrNull(1)?.date
            return depDate to retDate
        }
        return DateInterval.ofDates(DateUtils.now()) to null
    }
}
