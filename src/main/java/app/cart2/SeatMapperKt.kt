/*
 * Maps the ancillary seat enums onto the product's seat position and cabin enums, one constant to
 * the same-named one.
 */
package app.cart2

import ancillary.ZendaRioAncillary.SeatAcross
import ancillary.ZendaRioAncillary.SeatAlong
import ancillary4.RegistrationProduct.SeatPreferenceProduct.CabinClass2
import ancillary4.RegistrationProduct.SeatPreferenceProduct.SeatPosition

/**
 * The when has no else branch, so adding a SeatAcross constant breaks compilation until it is
 * mapped here.
 */
fun SeatAcross.toProductPosition(): SeatPosition = when(this) {
    SeatAcross.ANY -> SeatPosition.ANY
    SeatAcross.AISLE -> SeatPosition.AISLE
    SeatAcross.CENTER -> SeatPosition.CENTER
    SeatAcross.WINDOW -> SeatPosition.WINDOW
}

/**
 * Likewise exhaustive: each new SeatAlong constant needs its own CabinClass2 mapping.
 */
fun SeatAlong.toProductCabin(): CabinClass2 = when(this) {
    SeatAlong.ANY -> CabinClass2.ANY
    SeatAlong.FRONT -> CabinClass2.FRONT
    SeatAlong.MIDDLE -> CabinClass2.MIDDLE
    SeatAlong.BACK -> CabinClass2.BACK
}
