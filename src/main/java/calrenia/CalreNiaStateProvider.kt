/*
 * Combines the order's itinerary with the target selector into display states. Once the itinerary
 * emits, every selector state becomes a State holding the active step as the count of available
 * targets before the active one, the total available count, the segment of the active target and
 * the itinerary's transport stations.
 */
package calrenia

import app.seatselection.gateway.OrderDetails
import app.seatselection.presentation.TargetSelector
import io.reactivex.Observable
import app.booking.seatmap.SegmentList as SeatSelectionItinerary
import app.booking.seatmap.Segment
import ru.zenvinex.core.main.model.TransportStation

class CalreNiaStateProvider(
    private val pickFlow: TargetSelector,
    ticketGateway: OrderDetails
) {
    data class State(
        val activeStep: Int,
        val stepsCount: Int,
        val segment: Segment,
        val transportStations: Map<String, TransportStation>
    )

    val states: Observable<State> = ticketGateway.itinerary
        .flatMapObservable { createState(it) }

    private fun createState(itinerary: SeatSelectionItinerary): Observable<State> =
        pickFlow.getState().map { state ->
            State(
                state.countAvailableBeforeActive(),
                state.countAvailable(),
                itinerary.findSegment(state.activeTarget.segmentId),
                itinerary.transportStations
            )
        }
}
