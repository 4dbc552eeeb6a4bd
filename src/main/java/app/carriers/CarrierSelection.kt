/*
 * Holds per-carrier selection flags with carrier info; duration counts carriers flagged true, so
 * {A=true, B=false} gives 1.
 */
package app.carriers

import app.search.filter.HasDuration
import app.transport.codes.CarrierCode
import booking.search.CarrierInfo

class CarrierSelection(
    val carriers: Map<CarrierCode, Boolean>,
    val carrierInfos: Map<CarrierCode, CarrierInfo>,
    val isShown: Boolean
) : HasDuration {
    override val duration: Int get() = carriers.count { it.value }
}
