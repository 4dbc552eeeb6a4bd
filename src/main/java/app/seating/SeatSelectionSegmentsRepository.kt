/*
 * Builds pick info for each itinerary segment from the itinerary, the passengers and the products
 * on offer, and rebuilds it each time the cart's selected seats change. The three one-shot sources
 * are zipped once and cached, so only seat changes cause a rebuild. Both segments and
 * observeStatus read that one stream, and observeStatus reduces each emitted list to a single
 * SeatsStatus.
 */
package app.seating

import app.booking.repository.CartStore
import app.seatselection.gateway.OrderDetails
import seatmap.SegmentPickInfo
import seatmap.SegmentPickInfoSources
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SeatProduct
import app.booking.seatmap.Segment
import app.seatselection.presentation.SeatSelectionViewModel
import seatstatus.SeatsStatus
import io.reactivex.Observable
import io.reactivex.Single

class SeatSelectionSegmentsRepository(
    private val store: CartStore,
    private val targetsStore: SeatSelectionViewModel,
    private val ticket: OrderDetails,
) : app.mainflow.GetSeatSelectionStatusUseCase {

    /**
     * Pick info for every segment of the itinerary, rebuilt on each change of the selected seats.
     */
    private val segmentsSource: Observable<List<SegmentPickInfo>> = buildSegments(store.observeSeats())

    val segments: Observable<List<SegmentPickInfo>>
        get() = segmentsSource

    /**
     * Free seats of the tariff still to choose come first; then no seat chosen at all; then paid
     * seats still to choose. With no seats on offer everything counts as chosen.
     */
    override fun observeStatus(): Observable<SeatsStatus> = segmentsSource.map { infos ->
        val left = infos.filter { it.availableProducts.isNotEmpty() && it.selectedSeats.size < it.passengers.size }
        when {
            // A segment drops out of left when it has no products on offer or has a seat for every
            // passenger. An itinerary with nothing on sale therefore reports all seats selected.
            left.isEmpty() -> SeatsStatus.ALL_SEATS_SELECTED
            // Example: one unfilled free segment and one unfilled paid segment give
            // FREE_SEATS_LEFT_NOT_SELECTED, because free seats are checked first.
            left.any { it.isFreeSeatsIncludedInTariff } -> SeatsStatus.FREE_SEATS_LEFT_NOT_SELECTED
            // This check looks at every segment, not only the unfilled ones. A single chosen seat
            // anywhere moves the result to ONLY_PAID_SEATS_LEFT_NOT_SELECTED.
            infos.all { it.selectedSeats.isEmpty() } -> SeatsStatus.ONLY_PAID_SEATS_AND_NO_SEATS_SELECTED
            else -> SeatsStatus.ONLY_PAID_SEATS_LEFT_NOT_SELECTED
        }
    }

    private fun buildSegments(selectedSeatSource: Observable<out Map<PickingTarget, SeatProduct>>): Observable<List<SegmentPickInfo>> {

        // Products are re-keyed by segment id. When several targets share one segment id, mapKeys
        // keeps only the list of the last one.
        val availableProductsBySegments: Single<Map<Segment.SegmentId2, List<SeatProduct>>> = store
            .getSeatsGroupedByTarget()
            .map { it.mapKeys { it.key.segmentId } }

        // With cache, the itinerary, passenger and product lookups run once for all subscribers.
        // Their result, or their error, is replayed to each later subscriber.
        return Single
            .zip(
                ticket.getItinerary(),
                targetsStore.passengers,
                availableProductsBySegments,
                ::SegmentPickInfoSources,
            )
            .cache()
            .flatMapObservable { (itinerary, passengers, availableProductsBySegments) ->
                return@flatMapObservable selectedSeatSource.map { selectedSeats ->

                    itinerary
                        .map { segment ->
                            val segmentSelectedSeats = selectedSeats
                                .filterBySegment(
                                    segment = segment,
                                )

                            // A segment with no products gets an empty list, which observeStatus
                            // counts as nothing left to choose.
                            val availableSeats: List<SeatProduct> = availableProductsBySegments[segment.id] ?: emptyList()

                            SegmentPickInfo(
                                segment = segment,
                                transportStations = itinerary.transportStations,
                                passengers = passengers,
                                selectedSeats = segmentSelectedSeats,
                                availableProducts = availableSeats,
                                isFreeSeatsIncludedInTariff = segment.isFreeSeatsIncluded,
                            )
                        }
                }
            }
    }

    /**
     * Each SegmentPickInfo sees only the seats whose target has the same segment id as its own
     * segment.
     */
    private fun Map<PickingTarget, SeatProduct>.filterBySegment(
        segment: Segment,
    ): Map<PickingTarget, SeatProduct> {

        return this
            .filter { it.key.segmentId == segment.id }
    }
}
