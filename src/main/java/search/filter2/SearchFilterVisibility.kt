/*
 * Decides whether a filter is visible by combining the session's toggle flag with the latest
 * search result. It emits true only when three things hold: the toggle is on, the result is a
 * Success that has a train option or flags every direction, and the caller's boolean argument is
 * true. Repeated values are dropped, so observers see only changes.
 */
package search.filter2

import booking.search.SearchResponse2
import booking.search.Route2
import io.reactivex.Observable
import ru.zenvinex.core.main.utils.justObservable
import app.search.filters.SearchViewModel as SearchSession
import datetime.Result
import value.types.TransportType
import app.ticket.check.FilterFeature as FilterVisibilitySource

class SearchFilterVisibility(private val searchSession: SearchSession) : FilterVisibilitySource {

    override fun observeFilterVisibility(isZenvinex: Boolean): Observable<Boolean> {
        // The caller's flag is captured here and stays fixed for the whole subscription.
        val combiner = { isToggleEnabled: Boolean, searchState: Result<out SearchResponse2> ->
            shouldShowFilter(isToggleEnabled, searchState, isZenvinex)
        }
        // combineLatest emits nothing until both the toggle and the result stream have emitted
        // once. After that, a new value from either source recomputes visibility.
        return Observable.combineLatest(
            toggleFlow(),
            searchSession.filters.stateStream,
            combiner,
        ).distinctUntilChanged()
    }

    private fun toggleFlow(): Observable<Boolean> =
        searchSession.filterState.toggleEnabled.justObservable

    private fun shouldShowFilter(
        isToggleEnabled: Boolean,
        searchState: Result<out SearchResponse2>,
        isZenvinex: Boolean,
    ): Boolean {
        // The && check runs first, so the extension functions are only reached on a smart-cast
        // Success. If outbound has no groups, allDirectionsFlagged is true because all over an
        // empty list is true, so such a Success still passes.
        val isStateSuccess = searchState is Result.Success &&
            (searchState.hasTrainOption() || searchState.allDirectionsFlagged())

        return isToggleEnabled && isStateSuccess && isZenvinex
    }
}

// Every direction needs at least one variant containing a flagged trip.
private fun Result.Success<out SearchResponse2>.allDirectionsFlagged(): Boolean =
    data.outbound.groups.all { it.variants.any { variant -> variant.trips.any(Route2::isRoundTrip) } }

// Any variant of any direction includes a train.
private fun Result.Success<out SearchResponse2>.hasTrainOption(): Boolean {
    // With no groups or no variants this returns false. A single variant whose flightIds contains
    // TRAIN is enough to return true.
    return data.outbound.groups.any { directionStatus ->
        directionStatus.variants.any { variant ->
            variant.flightIds.contains(TransportType.TRAIN)
        }
    }
}
