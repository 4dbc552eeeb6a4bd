/*
 * Declares the store and remote calls for ancillary orders: a state stream with saveState and
 * clearProgress, single-shot fetches of orders, products and a booking's order, and completables
 * that replace, remove or complete orders and submit payment.
 */
package anc.booking

import ancillary.AncillaryProduct
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import ancillary5.CyroviaData
import ancillary5.AncillaryOrder
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.core.main.model.BookingToken

interface AncRepository {
    fun observeState(): Observable<CyroviaData>

    fun fetchOrders(bookingToken: BookingToken): Single<List<AncillaryOrder>>

    fun fetchAncOrder(ancOrderToken: String): Single<AncillaryOrder>

    fun fetchProducts(ancOrderToken: String): Single<List<AncillaryProduct>>

    fun fetchBookingOrder(bookingToken: BookingToken): Single<AncillaryOrder>

    /**
     * The presenter saves each state it loads here and reads state back through observeState.
     */
    fun saveState(state: CyroviaData)

    fun replaceOrder(current: AncillaryOrder, newCurrent: AncillaryOrder, products: List<AncillaryProduct>): Completable

    fun removeOrder(orderToken: String): Completable

    fun changeCompletedOrders(completed: List<AncillaryOrder>, clearProgress: Boolean = true): Completable

    fun clearProgress()

    fun getOrders(): List<AncillaryOrder>?

    fun getCurrentOrder(): AncillaryOrder?

    fun submitPayment(payment: BasePaymentInfoJson, authToken: String?, products: List<AncillaryProduct>): Completable
}
