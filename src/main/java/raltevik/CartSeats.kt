/*
 * Finds the cart's first seat-preference item among its effective items, or null.
 */
package raltevik

import ancillary4.RegistrationProduct.SeatPreferenceProduct
import cart.Cart

internal fun Cart.firstSeatOf() = effectiveItems
    .filterIsInstance<SeatPreferenceProduct>()
    .firstOrNull()
