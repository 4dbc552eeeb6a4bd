/*
 * Holds per-port selection flags with port info; duration is how many ports are flagged true.
 */
package app.carriers

import app.search.filter.HasDuration
import app.transport.codes.LocationCode
import booking.search.PortInfo

class PortSelection(
    val ports: Map<LocationCode, Boolean>,
    val portInfos: Map<LocationCode, PortInfo>
) : HasDuration {
    override val duration: Int get() = ports.count { it.value }
}
