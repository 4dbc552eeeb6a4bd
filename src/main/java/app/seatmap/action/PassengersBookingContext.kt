/*
 * Action holding the same booking data, train details, products, bedding prepick config and
 * per-segment carriage types as BookingContext, plus the passenger list, so one dispatch delivers
 * both passengers and booking context.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import app.railway2.BookingData
import app.train.Train
import app.carriage.CarriageType
import bedding.prepick.BeddingPrepickConfig
import fentenia.PriceKey
import passenger2.Passenger2
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.core.main.model.SegmentId

class PassengersBookingContext(
    val passengers: List<Passenger2>,
    val booking: BookingData,
    val trainsInfo: Map<SegmentId, Train>,
    val products: Collection<PriceKey>,
    val config: BeddingPrepickConfig,
    val selectedCarriageTypeBySegment: Map<ItinerarySegmentIndex, CarriageType>,
) : RailwayAction
