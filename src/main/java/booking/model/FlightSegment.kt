/*
 * A serializable segment between two location codes; its date is private and has no accessor.
 */
package booking.model

import app.transport.codes.LocationCode
import java.io.Serializable
import java.util.Date

class FlightSegment(
    val departure: LocationCode,
    val arrival: LocationCode,
    private val date: Date,
) : Serializable
