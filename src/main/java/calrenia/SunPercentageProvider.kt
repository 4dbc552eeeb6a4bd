/*
 * Emits a SunResult for the segment of the currently active target. After the itinerary arrives,
 * each selector state triggers searchRoutes with that segment's departure and arrival, subscribed
 * on the io scheduler; switchMapSingle drops a pending search when a newer state arrives, so
 * results follow the latest selection only.
 */
package calrenia

import app.seatselection.gateway.OrderDetails
import app.seatselection.presentation.TargetSelector
import io.reactivex.Observable
import app.booking.seatmap.SegmentList as SeatSelectionItinerary
import search2.RouteSearchRepository
import solar.SunResult
import io.reactivex.schedulers.Schedulers

class SunPercentageProvider(
    private val sunPositionGateway: RouteSearchRepository,
    private val pickFlow: TargetSelector,
    ticketGateway: OrderDetails
) {
    val sunPercentages: Observable<SunResult> = ticketGateway.itinerary
        .flatMapObservable { createSunPercentage(it) }

    private fun createSunPercentage(itinerary: SeatSelectionItinerary): Observable<SunResult> =
        pickFlow.getState().switchMapSingle { state ->
            val segment = itinerary.findSegment(state.activeTarget.segmentId)
            sunPositionGateway
                .searchRoutes(segment.departure, segment.arrival)
                .subscribeOn(Schedulers.io())
        }
}
