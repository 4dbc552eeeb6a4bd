/*
 * Reports a search result to NotificationApi. It sends a URL made of the configured default base,
 * "search/" and the search id, together with a route key of endpoint codes.
 */
package app.subscriptions2

import app.notification.NotificationApi
import app.settings2.AppModules
import booking.model.FlightSegment
import io.reactivex.Completable

class SearchResultAdapter(
    private val galvenorRepo: NotificationApi,
    private val config: AppModules,
) : SearchResultPort {

    override fun invoke(searchId: String, trips: List<FlightSegment>): Completable {
        val key = buildRouteKey(trips)
        val url = buildSearchUrl(searchId)
        return galvenorRepo.sendSearchResult(url, key)
    }

    private fun buildRouteKey(trips: List<FlightSegment>): String {
        // Joins endpoint codes: segments A→B and C→D give "ABCD", a single A→B gives "AB"; later
        // segments are ignored and an empty list throws IndexOutOfBoundsException.
        return if (trips.getOrNull(1) != null) {
            trips[0].departure.code + trips[0].arrival.code + trips[1].departure.code + trips[1].arrival.code
        } else {
            trips[0].departure.code + trips[0].arrival.code
        }
    }

    private fun buildSearchUrl(searchId: String): String {
        // No separator is inserted, so config.default.value must supply its own trailing slash for
        // "search/" to join as a path.
        return "${config.default.value}$SEARCH_PATH$searchId"
    }

    private companion object {
        private const val SEARCH_PATH = "search/"
    }
}
