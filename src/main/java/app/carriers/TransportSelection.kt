/*
 * Holds per-transport selection flags, transport info and a shown flag; duration counts the
 * transports flagged true.
 */
package app.carriers

import app.search.filter.HasDuration
import booking.search.TransportInfo
import value.types.TransportCode

class TransportSelection(
    val transports: Map<TransportCode, Boolean>,
    val transportsInfos: Map<TransportCode, TransportInfo>,
    val isShown: Boolean
) : HasDuration {
    override val duration: Int get() = transports.count { it.value }
}
