/*
 * Declares the remote calls the repository relies on. It loads orders, order products and order
 * items by token as RxJava Singles, and purchases products for an order as a Completable that only
 * reports success or failure.
 */
package app.ancillary2

import ancillary.AncillaryProduct
import ancillary5.AncillaryOrder
import ancillary5.OrderItem
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface AncillaryDataSource {

    fun loadOrderProducts(ancOrderToken: String): Single<List<AncillaryProduct>>

    fun loadOrders(bookingToken: String): Single<List<AncillaryOrder>>
    fun loadCurrentOrder(bookingToken: String): Single<AncillaryOrder>
    fun loadOrder(ancOrderToken: String): Single<AncillaryOrder>
    fun loadOrderItems(
        ancOrderToken: String,
        ancOrderItemTokens: List<String>
    ): Single<List<OrderItem>>

    fun purchase(
        authToken: String?,
        orderToken: String,
        payment: BasePaymentInfoJson,
        products: List<AncillaryProduct>
    ): Completable
}
