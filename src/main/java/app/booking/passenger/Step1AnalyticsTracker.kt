/*
 * Translates SegmentActionListener callbacks into timed train-seat analytics events. Every event
 * reads the ticket properties from the presenter's params at send time. Callbacks with a null
 * state return early without logging. createSegmentParams builds CarDetails for one segment by
 * joining its seatMap entry with its carriageType entry. onSegmentRemoved totals seat prices
 * across all segments.
 */
package app.booking.passenger

import analytics.BaseAnalyticsTracker
import app.passengers3.RailwayState
import ru.zenvinex.core.main.model.SegmentId
import railway.callback.CarDetails
import railway.callback.SegmentActionListener
import app.analytics3.SeatSelectionAnalytics
import analytics4.BaseTicketIxreNo
import app.analytics8.AnalyticsService
import app.analytics.trainseats.TrainSeatsErrorShownEvent
import app.analytics.trainseats.TrainSeatsMapRenderedEvent
import app.analytics.trainseats.TrainSeatsRetryErrorEvent
import app.analytics.trainseats.TrainSeatsReturnErrorEvent
import app.analytics.trainseats.TrainSeatsSelectionEvent
import app.analytics.trainseats.TrainSeatsShowEvent
import app.analytics.trainseats.TrainSeatsSubmitEvent

internal class Step1AnalyticsTracker(
    private val step1AnalyticsAggregator: Step1PassengersPresenter,
    analytics: AnalyticsService,
) : BaseAnalyticsTracker(analytics), SegmentActionListener {

    /**
     * Re-read from the presenter on every access, so each event carries the params current at that
     * moment.
     */
    private val analyticsProperties: BaseTicketIxreNo
        get() = step1AnalyticsAggregator.params

    private fun createSegmentParams(railwayState: RailwayState, segmentId: SegmentId): CarDetails {
        // Both lookups use the same segmentId; the Pair destructuring names the seat-map data and
        // the carriage state for it.
        val (segmentData, segmentState) = railwayState.seatMap[segmentId] to railwayState.carriageType[segmentId]
        // Storeys of the chosen carriage, looked up below by the state's priceInfo.
        val storeySeatMapById = segmentData.carriage(segmentState.routeInfo).storeys()
        val seatMap = storeySeatMapById[segmentState.priceInfo]
        // trainNumber is the segment's 1-based position, so the first id gives 1 and the third
        // gives 3. An id missing from segmentIds gives 0, because indexOf returns -1. scheme is
        // true only when a seat map exists for that storey and its map is non-null.
        return CarDetails(
            trainNumber = railwayState.seatMap.segmentIds.indexOf(segmentId) + 1,
            fromStation = segmentData.route().departure().title(),
            toStation = segmentData.route().arrival().title(),
            carClass = segmentState.segmentInfo.name.lowercase(),
            carNumber = segmentState.routeInfo.number(),
            // The storey is only reported for cars with more than one storey
            storey = if (segmentData.carriage(segmentState.routeInfo).storeys().size != 1) segmentState.priceInfo.name.lowercase() else null,
            scheme = seatMap?.map != null
        )
    }

    override fun onReset() {
        logTimedEvent(TrainSeatsRetryErrorEvent(analyticsProperties))
    }

    /**
     * A null state logs nothing; otherwise the event carries the size of the state's seatMap.
     */
    override fun onSegmentChanged(railwayState: RailwayState?) {
        if (railwayState == null) return
        logTimedEvent(TrainSeatsShowEvent(analyticsProperties, railwayState.seatMap.size))
    }

    override fun onSegmentRemoved(railwayState: RailwayState?) {
        railwayState ?: return
        val passenger = SeatSelectionAnalytics(state = railwayState).buildAnalyticsItems()
        // seatsPrice adds the price amount of every seat in every segment's trainInfo. For
        // example, seats of 1500 and 2000 in one segment and 500 in another give 4000.
        logTimedEvent(
            TrainSeatsSubmitEvent(
                properties = analyticsProperties,
                passenger = passenger,
                seatsPrice = railwayState.carriageType.segments().flatMap { it.trainInfo.seats().values }.sumOf { it.place.price().amount },
            )
        )
    }

    override fun onMapToggled(value: Boolean) {
        logTimedEvent(TrainSeatsSelectionEvent(analyticsProperties, value))
    }

    override fun onSegmentFocused(railwayState: RailwayState?, segmentId: SegmentId) {
        railwayState ?: return
        logTimedEvent(TrainSeatsMapRenderedEvent(
            properties = analyticsProperties,
            carDetails = createSegmentParams(railwayState = railwayState, segmentId = segmentId),
        ))
    }

    override fun onCancel() {
        logTimedEvent(TrainSeatsReturnErrorEvent(analyticsProperties))
    }

    override fun onConfirm() {
        logTimedEvent(TrainSeatsErrorShownEvent(analyticsProperties))
    }
}
