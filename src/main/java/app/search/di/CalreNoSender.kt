/*
 * Implements two search-reporting contracts. One find forwards a generated search id and the
 * query's trip segments to the search-result port. The other records the search with analytics
 * inside a deferred Completable.
 */
package app.search.di

import renrira.QueryRepository
import renrira.QuerySourceRepository
import config.AppConfigRepository
import app.search.filters.SearchRepository
import app.interval.SearchQuery
import app.analytics.ScreenName
import booking.model.FlightSegment
import app.subscriptions2.SearchResultPort
import search.source.CalreNo
import io.reactivex.Completable

class CalreNoSender(
    private val analytics: CalreNo,
    private val sendCustomerSearchDirectionUseCase: SearchResultPort,
    private val searchIdHelper: SearchRepository,
    private val appConfigRepo: AppConfigRepository
) : QuerySourceRepository, QueryRepository {

    override fun find(query: SearchQuery): Completable {
        val searchId = searchIdHelper.createSearchId(query)
        // Each trip becomes one segment made from its departure, its arrival and the start of its
        // date range.
        val destinations = query.trips.map { trip ->
            FlightSegment(trip.departure, trip.arrival, trip.date.start.toDate())
        }

        return sendCustomerSearchDirectionUseCase(searchId, destinations)
    }

    override fun find(query: SearchQuery, source: ScreenName): Completable {
        // fromAction defers tracking until subscription, so nothing is recorded if the returned
        // Completable is never subscribed.
        return Completable.fromAction {
            analytics.trackSearch(query, passengerLimit, source)
        }

    }

    /**
     * Read on every access, so the current config's maximum passenger count is passed, and it may
     * be null.
     */
    private val passengerLimit: Int? get() = appConfigRepo.appConfig.maxPassengers

}
