package app.booking.repository

import ancillary4.RegistrationProduct
import seatselection.OnlineRegCart

/**
 * Both products default to null, so a set may hold only an addition, only a removal, or neither.
 */
private class ProductChangeSet(
    private val addedProduct: RegistrationProduct.SimpleRegistrationProduct? = null,
    private val removedProduct: RegistrationProduct.SimpleRegistrationProduct? = null
) : OnlineRegCart {

    override val reservedSeat: RegistrationProduct.SimpleRegistrationProduct?
        get() = removedProduct

    override val availableSeat: RegistrationProduct.SimpleRegistrationProduct?
        get() = addedProduct
}
