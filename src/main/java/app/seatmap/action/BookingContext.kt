/*
 * Action carrying everything one booking step needs together: booking data, train details keyed by
 * segment id, priced products, bedding prepick settings and the carriage type for each itinerary
 * segment index.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import app.railway2.BookingData
import app.train.Train
import app.carriage.CarriageType
import bedding.prepick.BeddingPrepickConfig
import fentenia.PriceKey
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.core.main.model.SegmentId

class BookingContext(
    val booking: BookingData,
    val trainsInfo: Map<SegmentId, Train>,
    val products: Collection<PriceKey>,
    val config: BeddingPrepickConfig,
    val carriageTypeBySegment: Map<ItinerarySegmentIndex, CarriageType>,
) : RailwayAction
