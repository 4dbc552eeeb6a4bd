/*
 * Defines the read-only state of the railway seat and product selection flow: loading flags,
 * passengers, the seat map, the selections and the config. It also offers price queries at the
 * seat, passenger and segment level.
 */
package app.passengers3

import app.carriage.CarriageId
import app.railway2.RailwaySegmentMap
import app.railway2.SegmentProductLookup
import passenger2.Passenger2
import bedding.prepick.BeddingPrepickConfig
import app.railway2.RailwaySelections
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId
import app.booking.model.SelectedSeatInfo

interface RailwayState {

    val isLoading: Boolean

    val isSingleCarriage: Boolean

    val isCancellable: Boolean

    val passengers: List<Passenger2>

    val seatMap: RailwaySegmentMap

    val payment: SegmentProductLookup

    val carriageType: RailwaySelections

    /**
     * Null when no seat step is current.
     */
    val currentStep: SelectedSeatInfo?

    val config: BeddingPrepickConfig

    fun isSegmentSelected(segmentId: SegmentId): Boolean

    /**
     * The price is looked up by segment, passenger, carriage and seat number, and the seat number
     * is given as a string.
     */
    fun getSeatPrice(
        segmentId: SegmentId,
        passengerIndex: PassengerIndex,
        carriageId: CarriageId,
        seatNumber: String,
    ): Price

    fun getPassengerPrice(segmentId: SegmentId, passengerIndex: PassengerIndex): Price

    /**
     * Gives the price for a whole segment, as opposed to one passenger or one seat.
     */
    fun getSegmentPrice(segmentId: SegmentId): Price
}
