/*
 * Contract for types that expose a list of rzdSeats, which may be null.
 */
package ru.zenvinex.rzd.data.network.model

import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson as RzdSeat

interface WithBriroLixJson {
    val rzdSeats: List<RzdSeat>?
}
