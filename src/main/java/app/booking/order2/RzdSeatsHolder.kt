/*
 * Exposes the railway seats applied for each record; the list may be null.
 */
package app.booking.order2

import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson

interface RzdSeatsHolder {
    val rzdSeats: List<RailwayAppliedSeatsForRecordJson>?
}
