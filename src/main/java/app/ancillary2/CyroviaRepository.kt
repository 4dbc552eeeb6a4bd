/*
 * Keeps an in-memory CyroviaData snapshot of ancillary orders and products, and mirrors each
 * change to a BehaviorSubject, while AncillaryDataSource does the network loads. Getters such as
 * getOrders read the snapshot; fetch methods call the data source and cache nothing. Every change
 * goes through updateData, which sets the field before emitting, so getters and subscribers agree.
 * Payment records the products in progress, then purchases; on failure it reloads the order,
 * refreshes the current order and products, and re-emits the original error. Most changes do
 * nothing while no snapshot exists, but replaceOrder and submitPayment fail instead.
 */
package app.ancillary2

import ancillary.AncillaryProduct
import ancillary5.CyroviaData
import ancillary5.AncillaryOrder
import anc.booking.AncRepository
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.subjects.BehaviorSubject as StateSubject
import ru.zenvinex.core.main.model.BookingToken

class CyroviaRepository(
    private val dataSource: AncillaryDataSource
) : AncRepository {

    /**
     * Cached snapshot; change it only through updateData so it matches what cyroviaData
     * emitted.
     */
    private var ancData: CyroviaData? = null
    /**
     * Replays the latest snapshot to each new subscriber; it holds no value until saveState or
     * another update runs.
     */
    private val cyroviaData = StateSubject.create<CyroviaData>()

    override fun getOrders(): List<AncillaryOrder>? = ancData?.completedOrders

    override fun fetchOrders(bookingToken: BookingToken): Single<List<AncillaryOrder>> =
        dataSource.loadOrders(bookingToken.value)

    override fun fetchAncOrder(ancOrderToken: String): Single<AncillaryOrder> {
        return dataSource.loadOrder(ancOrderToken)
    }

    override fun fetchProducts(ancOrderToken: String): Single<List<AncillaryProduct>> {
        return dataSource.loadOrderProducts(ancOrderToken)
    }

    override fun fetchBookingOrder(bookingToken: BookingToken): Single<AncillaryOrder> =
        dataSource.loadCurrentOrder(bookingToken.value)

    override fun getCurrentOrder(): AncillaryOrder? = ancData?.currentOrder

    override fun observeState(): StateSubject<CyroviaData> = cyroviaData

    override fun saveState(cyroviaData: CyroviaData) = updateData(cyroviaData)

    override fun changeCompletedOrders(
        completed: List<AncillaryOrder>,
        clearProgress: Boolean
    ): Completable {
        // The action runs only when the Completable is subscribed, so calling this method alone
        // changes nothing.
        return Completable.fromAction{
            // Progress survives only when clearProgress is false: with clearProgress true it
            // becomes an empty list; with no snapshot the copy below is skipped.
            val progressProducts = ancData?.progressProducts?.takeIf { !clearProgress } ?: emptyList()
            ancData?.copy(
                completedOrders = completed,
                progressProducts = progressProducts
            )?.let { updateData(it) }
        }
    }

    private fun updateData(data: CyroviaData) {
        ancData = data
        cyroviaData.onNext(data)
    }

    override fun replaceOrder(current: AncillaryOrder,
                              newCurrent: AncillaryOrder,
                              products: List<AncillaryProduct>
    ): Completable {
        return Completable.fromAction {
            // The local copy shadows the field; the exception reaches subscribers as an error
            // signal rather than being thrown to the caller.
            val ancData = ancData ?: throw IllegalStateException("current data is null")

            // The old current order moves to the end of the completed list, the new one takes its
            // place, and progress is reset.
            updateData(
                ancData.copy(
                    completedOrders = ancData.completedOrders + current,
                    currentOrder = newCurrent,
                    products = products,
                    progressProducts = emptyList()
                )
            )
        }
    }

    override fun submitPayment(
        payment: BasePaymentInfoJson,
        authToken: String?,
        products: List<AncillaryProduct>
    ): Completable {
        // Deferring reads the current order at subscription time and turns the exception into an
        // error signal.
        return Completable.defer {
            val currentOrder = getCurrentOrder() ?: throw IllegalStateException("try to purchase with null current order")
            val ancOrderToken = currentOrder.orderToken.value
            // Progress is stored before the purchase call starts, so observers see the products
            // while payment is pending.
            updateProductsData(products)
            dataSource.purchase(
                authToken = authToken,
                orderToken = ancOrderToken,
                payment = payment,
                products = products
            )
                .onErrorResumeNext {
                    recoverOrderItems(ancOrderToken, it)
                }
        }
    }

    override fun removeOrder(orderToken: String): Completable {
        // The update runs only after both loads succeed; if either fails, the snapshot is left
        // untouched and the error propagates.
        val single = Singles.zip(fetchAncOrder(orderToken), fetchProducts(orderToken))
        return single.flatMapCompletable {
            Completable.fromAction {
                // Without a snapshot there is nothing to copy, so the update is skipped.
                val ancData = ancData ?: return@fromAction
                updateData(
                    ancData.copy(
                        currentOrder = it.first,
                        progressProducts = listOf(),
                        products = it.second
                    )
                )
            }
        }
    }

    override fun clearProgress() {
        updateProductsData(emptyList())
    }

    // Reloads the order items after a failed payment, refreshes the current order and passes the error on.
    private fun recoverOrderItems(ancOrderToken: String, throwable: Throwable): Completable {
        // The loaded items are discarded; if any step fails, that step's error replaces the
        // original payment error.
        return fetchAncOrder(ancOrderToken)
            .flatMapCompletable { order ->
                dataSource.loadOrderItems(order.orderToken.value, order.orderItems.map { it.token })
                    .ignoreElement()
            }
            .andThen(removeOrder(ancOrderToken))
            .andThen(Completable.error(throwable))
    }

    /**
     * Only progressProducts is replaced; with no snapshot the call is a no-op.
     */
    private fun updateProductsData(products: List<AncillaryProduct>) {
        val data = ancData ?: return

        updateData(
            data.copy(
            progressProducts = products
        ))
    }

}
