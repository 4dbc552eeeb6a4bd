/*
 * Resolves one segment's aircraft by loading every aircraft of the segment's record, either from
 * an in-memory LRU cache or from the seat map API. resolveBooking defers the load so the cache
 * lookup runs at subscription time, then picks the list element at the segment index. fetchTickets
 * checks the response, then converts each returned entry. Only successful fetches are cached,
 * keyed by record.
 */
package app.booking.repository

import android.util.LruCache
import app.booking.seatmap.AircraftV2
import app.booking.seatmap.Segment.SegmentId2
import app.convert.ReverseAircraftConverter
import app.seatselection.gateway.BookingResolver
import seatmap.api.AircraftSchemeRequest
import seatmap.api.SeatsMapApi
import io.reactivex.Single
import io.reactivex.SingleSource

internal class CachedTicketRepository(
    private val networkApi: SeatsMapApi
) : BookingResolver {

    /**
     * Default entry sizing, so at most four records are kept and the least recently used one is
     * evicted first.
     */
    private val cache = LruCache<Int, List<AircraftV2>>(4)

    // Returns cached aircraft of the record or loads and caches them
    private fun loadTicket(id: SegmentId2, bookingToken: String): SingleSource<List<AircraftV2>> {
        return cache[id.record]
            ?.let { Single.just(it) }
            ?: fetchTickets(id, bookingToken).doOnSuccess { cache.put(id.record, it) }
    }

    private fun fetchTickets(id: SegmentId2, bookingToken: String): Single<List<AircraftV2>> {
        return networkApi
            .fetchSeatsMap(AircraftSchemeRequest(bookingToken, id.record))
            .map { response ->
                response.checkResponse()
                response.data!!.map { ReverseAircraftConverter(it).convert() }
            }
    }

    override fun resolveBooking(id: SegmentId2, bookingToken: String): Single<AircraftV2> {

        // A segment index past the end of the record's list makes map throw, and the Single emits
        // that as an error.
        return Single.defer { loadTicket(id, bookingToken) }.map { it[id.segment] }
    }
}
