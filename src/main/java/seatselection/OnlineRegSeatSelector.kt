/*
 * Contract for a single online-registration seat choice: each command returns a Completable, and
 * getState streams the seat's current ProductAvailability.
 */
package seatselection

import ancillary4.RegistrationProduct
import app.product.availability.ProductAvailability
import io.reactivex.Completable
import io.reactivex.Observable

interface OnlineRegSeatSelector {

    fun selectSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable

    fun deselectSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable

    fun clearCart(): Completable

    fun proceed(): Completable

    fun getState(): Observable<ProductAvailability>
}
