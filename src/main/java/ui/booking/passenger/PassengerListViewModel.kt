/*
 * Turns each segment bundle emitted by the booking interactor into a list of segment rows and
 * exposes it as LiveData. Each row carries the flight date, departure and arrival city names, the
 * passengers seated on that segment and a meal flag. Building the rows also updates smartSplit
 * from the ticket as a side effect. One-shot UI actions go out through actions, and back
 * navigation goes through the router.
 */
package ui.booking.passenger

import androidx.lifecycle.MutableLiveData
import app.ext2.toLiveData
import app.flight.model.ItineraryBuilder.Factory.create
import app.navigation3.AppRouter
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import booking.interactor.BookingInteractor
import app.cyrovia.model.SegmentItem
import passengers.PassengerItem
import booking.model.SegmentsBundle
import seatmap.SeatNumber
import ancillary.AirplaneSeatAncillary
import ticket.flight.forEachSegment
import ticket.flight.formatFlightDate
import ticket.flight.getArrivalCityName
import ticket.flight.getDepartureCityName
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.utils.isNotNull
import ru.zenvinex.mainflow.data.network.model.getAllPassengers

class PassengerListViewModel(
    interactor: BookingInteractor,
    private val router: AppRouter,
) : BaseViewModel() {

    val actions = SingleLiveEvent<Action2>()
    /**
     * The mapping runs once per emitted bundle, so smartSplit is rewritten on each emission.
     */
    val items = interactor.observeSegments()
        .map { it.buildSegmentItems() }
        .toLiveData()

    val smartSplit = MutableLiveData<Boolean>(false)

    fun goBack() = router.goBack()

    fun openTagLabelSheet() {
        actions.value = Action2.OpenTagLabelBottomSheet
    }

    private fun SegmentsBundle.buildSegmentItems(): List<SegmentItem> {
        val result = mutableListOf<SegmentItem>()
        val passengers = ticket.getAllPassengers()
        // Overwritten on every bundle, so it always reflects the latest ticket.
        smartSplit.value = ticket.isSmartSplitAviaRailway
        val itinerary = ticket.create()
        // Keeps only each tariff's initial fare variant, keyed by RecordIndex, for the meal lookup
        // below.
        val tariffs = itinerary.tariffs.mapValues { it.value.initialFareVariant }
        itinerary.directions.forEachSegment(
            products,
            ticket
        ) { segment ->
            val fareVariant = tariffs[RecordIndex(segment.recordIndex)]
            // A meal counts only when a required entry matches both the record index and the
            // segment index. A missing tariff or meal list yields null, so hasMeal is false.
            val requiredPosition = fareVariant?.requiredCyrovia?.meals
                ?.find { it.recordIndex == segment.recordIndex && it.segmentIndex == segment.segmentIndex }
            val hasMeal = requiredPosition.isNotNull()
            result.add(
                SegmentItem(
                    id = segment.id,
                    label = formatFlightDate(segment.flight),
                    firstText = segment.flight.getDepartureCityName(ticket.transportStations),
                    secondText = segment.flight.getArrivalCityName(ticket.transportStations),
                    directionType = segment.directionType,
                    passengers = buildPassengerSegments(segment.segmentProducts, passengers),
                    hasMeal,
                )
            )
        }
        return result
    }

    private fun buildPassengerSegments(
        segmentProducts: List<AirplaneSeatAncillary>,
        allPassengers: List<PassengerResponse>,
    ): List<PassengerItem> {
        // Seat products are ordered by passenger index, so passengers with indices 2 and 0 are
        // listed as 0, then 2. Every product must carry a passengerIndex, because !! throws on
        // null.
        return segmentProducts
            .sortedBy { it.offerPosition.target.passengerIndex!! }
            .mapNotNull { product ->
                val position = product.offerPosition.target.passengerIndex!!
                // An index outside the passenger list drops that product instead of failing. With
                // two passengers, index 3 is skipped.
                val passenger = allPassengers.getOrNull(position)
                passenger?.let {
                    PassengerItem(
                        name = passenger.fullName,
                        seat = SeatNumber.create(product.row, product.position),
                        price = product.price,
                        seatType = product.seatType.name,
                    )
                }
            }
    }

    sealed interface Action2 {
        data object OpenTagLabelBottomSheet: Action2
    }
}
