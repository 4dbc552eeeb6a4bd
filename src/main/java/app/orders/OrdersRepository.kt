package app.orders

import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.data.room.entity.OrderEntity
import we.b_2
import we.o_2

/**
 * Order data for one category at a time. category and errors are exposed as separate streams.
 */
interface OrdersRepository {

    val category: o_2<OrderCategory>

    val errors: o_2<Throwable>

    fun getOrders(category: OrderCategory): o_2<List<OrderEntity>>

    fun refresh(orderToken: String, category: OrderCategory)

    /**
     * Orders and their bookings come back together as one Pair rather than as two streams.
     */
    fun getOrdersWithBookings(
        accountToken: String,
        pageSize: Int,
        category: OrderCategory,
    ): o_2<Pair<List<OrderJson>, List<BookingGetResponse>>>

    fun getOrdersPage(accountToken: String, pageSize: Int, category: OrderCategory): b_2

    fun clear()
}
