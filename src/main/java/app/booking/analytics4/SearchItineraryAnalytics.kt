/*
 * Sends search result analytics events to a wrapped ItineraryAnalytics, and forwards all other
 * ItineraryAnalytics calls to it unchanged by delegation. The three select methods each return a
 * Completable that waits for a settled successful search state from the filters stream. They then
 * log the selected variant together with values read from that response, including the variant's
 * position among the outbound groups. Route type changes are logged at once, without waiting for
 * search state.
 */
package app.booking.analytics4

import datetime.Result
import app.search.filters.SearchViewModel
import app.itinerary.ItineraryAnalytics
import ru.zenvinex.core.android.views.SubHeaderBookingBlock.AboutClickListener.AboutType
import booking.search.PromoType
import booking.search.SearchResponse2
import booking.search.SearchVariant
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class SearchItineraryAnalytics(
    searchSession: SearchViewModel,
    private val itineraryAnalytics: ItineraryAnalytics,
) : ItineraryAnalytics by itineraryAnalytics {
    /**
     * Only the filters stream is kept from the search session, as the source of search results.
     */
    private val filters = searchSession.filters

    /**
     * Logs synchronously; the about type is converted through toFlightType first.
     */
    fun trackRouteType(from: String, type: AboutType) {
        itineraryAnalytics.logFlightTypeChange(
            from,
            type.toFlightType(),
        )
    }

    /**
     * Nothing is logged until the returned Completable is subscribed. The position argument is -1
     * when no outbound group's groupId matches the variant's routeKey.
     */
    fun selectVariant(selectedVariant: SearchVariant): Completable = withLatestSuccess { (response) ->
        itineraryAnalytics.logResultsVariantSelect(
            searchQuery = response.extras.getCurrencies(),
            sorting = response.outbound.passenger,
            selectedVariant = selectedVariant,
            response.outbound.groups.indexOfFirst { it.groupId == selectedVariant.routeKey },
        )
    }

    /**
     * Same lookup as selectVariant, but logs a booster change carrying the flag and the boosters
     * list.
     */
    fun selectVariantWithFlag(
        selectedVariant: SearchVariant,
        flag: Boolean,
        boosters: List<PromoType>,
    ): Completable = withLatestSuccess { (response) ->
        itineraryAnalytics.logResultsBoosterChange(
            searchQuery = response.extras.getCurrencies(),
            sorting = response.outbound.passenger,
            selectedVariant = selectedVariant,
            response.outbound.groups.indexOfFirst { it.groupId == selectedVariant.routeKey },
            flag,
            boosters = boosters,
        )
    }

    /**
     * Logs a booster selection for the variant, with the same position lookup and -1 when its
     * group is absent.
     */
    fun selectVariantWithBoosters(
        selectedVariant: SearchVariant,
        boosters: List<PromoType>,
    ): Completable {
        return withLatestSuccess { (response) ->
            itineraryAnalytics.logResultsBoosterSelect(
                searchQuery = response.extras.getCurrencies(),
                sorting = response.outbound.passenger,
                selectedVariant = selectedVariant,
                response.outbound.groups.indexOfFirst { it.groupId == selectedVariant.routeKey },
                boosters = boosters,
            )
        }
    }

    // Runs the block for the latest settled successful search result, then completes
    private fun withLatestSuccess(
        block: (Result.Success<SearchResponse2>) -> Unit,
    ): Completable {
        // Debounce emits a success only after 200 ms with no newer one, so a stream that keeps
        // changing faster delays the log. take(1) then completes the Completable after a single
        // call of the block.
        return filters.stateStream
            .ofType(Result.Success::class.java)
            .debounce(200, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .take(1)
            .doOnNext { block(it as Result.Success<SearchResponse2>) }
            .ignoreElements()
    }
}
