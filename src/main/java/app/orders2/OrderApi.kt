/*
 * Declares token-keyed order and booking operations on RxJava types: lookups return Single values,
 * two loaders return only a Completable, and updateOrder is a plain synchronous call.
 */
package app.orders2

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonResponse
import io.reactivex.Completable
import io.reactivex.Single

interface OrderApi {

    fun getBooking(orderToken: String): Single<BookingGetResponse>

    fun getOrderCategory(token: String): Single<OrderCategory>

    /**
     * All three arguments are nullable and nothing is returned, so a caller gets no result back
     * from this call.
     */
    fun updateOrder(orderToken: String?, name: String?, value: String?)

    fun getAccountOrders(accountToken: String): Completable

    fun getOrderDetails(orderToken: String): Completable

    fun getBookingInfo(orderToken: String): Single<BookingGetResponse>

    fun reserveSeats(request: ReservingSeatsJsonRequest): Single<ReservingSeatsJsonResponse>
}
