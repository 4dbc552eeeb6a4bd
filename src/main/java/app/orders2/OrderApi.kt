package app.orders2

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonResponse
import we.b_2
import we.v_2

/**
 * Order and booking calls take an order token; getAccountOrders takes an account token.
 */
interface OrderApi {

    fun getBooking(orderToken: String): v_2<BookingGetResponse>

    fun getOrderCategory(token: String): v_2<OrderCategory>

    /**
     * Unlike the other calls, this returns nothing and accepts null arguments.
     */
    fun updateOrder(orderToken: String?, name: String?, value: String?)

    fun getAccountOrders(accountToken: String): b_2

    fun getOrderDetails(orderToken: String): b_2

    fun getBookingInfo(orderToken: String): v_2<BookingGetResponse>

    fun reserveSeats(request: ReservingSeatsJsonRequest): v_2<ReservingSeatsJsonResponse>
}
