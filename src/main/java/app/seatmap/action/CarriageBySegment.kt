/*
 * Action carrying the carriage type for each itinerary segment index.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import app.carriage.CarriageType
import ru.zenvinex.core.main.model.ItinerarySegmentIndex

class CarriageBySegment(
    val carriageBySegment: Map<ItinerarySegmentIndex, CarriageType>,
) : RailwayAction
