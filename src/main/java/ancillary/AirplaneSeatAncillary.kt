/*
 * Airplane seat product holding a row, a position and a seat type; every shared Ancillary member
 * is delegated to info.
 */
package ancillary

import ancillary5.Subgroup

data class AirplaneSeatAncillary(
        val row: Int,
        val position: String,
        val seatType: SeatType,
        val info: AncProductInfo,
) : AncillaryProduct, Ancillary by info {

    val subgroup: Subgroup
        get() = info.subgroup

    @JvmInline
    value class SeatType(val name: String)
}
