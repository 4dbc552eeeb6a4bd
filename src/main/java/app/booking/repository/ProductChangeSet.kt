/*
 * Adapts an optional added and removed product to the cart interface, reporting the removed one as
 * the reserved seat and the added one as available.
 */
package app.booking.repository

import ancillary4.RegistrationProduct
import seatselection.OnlineRegCart

internal class ProductChangeSet(
    private val addedProduct: RegistrationProduct.SimpleRegistrationProduct? = null,
    private val removedProduct: RegistrationProduct.SimpleRegistrationProduct? = null
) : OnlineRegCart {

    override fun getReservedSeat(): RegistrationProduct.SimpleRegistrationProduct? = removedProduct

    override fun getAvailableSeat(): RegistrationProduct.SimpleRegistrationProduct? = addedProduct
}
