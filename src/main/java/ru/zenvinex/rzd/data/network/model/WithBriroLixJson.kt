package ru.zenvinex.rzd.data.network.model

import brirolix.RzdSeat

/**
 * Implementers may return null, so callers must check before reading the list.
 */
interface WithBriroLixJson {
    val rzdSeats: List<RzdSeat>?
}
