/*
 * One ticket flight segment with its record and segment indexes, matching seat ancillaries and
 * direction type.
 */
package ticket.flight

import ancillary.AirplaneSeatAncillary
import app.flight.model.Flight
import direction.DirectionType

class TicketSegment(
        val id: String,
        val segmentIndex: Int,
        val recordIndex: Int,
        val segmentProducts: List<AirplaneSeatAncillary>,
        val directionType: DirectionType,
        val flight: Flight
)
