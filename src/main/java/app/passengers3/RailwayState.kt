package app.passengers3

import app.carriage.CarriageId
import model.BookingDetails
import app.railway2.RailwaySegmentMap
import app.railway2.SegmentProductLookup
import passenger2.Passenger2
import provider.RailwayConfig
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId
import app.booking.model.SelectedSeatInfo

/**
 * The middleware reads this through getState, wrapped in Deferred.
 */
interface RailwayState {

    val isLoading: Boolean

    val isValid: Boolean

    val isCancellable: Boolean

    val passengers: List<Passenger2>

    val seatMap: RailwaySegmentMap

    val payment: SegmentProductLookup

    val details: BookingDetails

    val currentStep: SelectedSeatInfo?

    val config: RailwayConfig

    fun isSegmentSelected(segmentId: SegmentId): Boolean

    fun getSeatPrice(
        segmentId: SegmentId,
        passengerIndex: Int,
        carriageId: CarriageId,
        seatNumber: String,
    ): Price

    fun getPassengerPrice(segmentId: SegmentId, passengerIndex: Int): Price

    fun getSegmentPrice(segmentId: SegmentId): Price
}
