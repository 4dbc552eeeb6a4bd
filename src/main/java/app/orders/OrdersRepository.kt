/*
 * Declares the orders data contract: Observable streams of the current OrderCategory and of
 * errors, Room order entities per category, a refresh by order token, a paged fetch that pairs
 * order JSON with booking responses, a Completable page load, and a clear.
 */
package app.orders

import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.core.main.model.OrderCategory
import ru.zenvinex.data.room.entity.OrderEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface OrdersRepository {

    val category: Observable<OrderCategory>

    val errors: Observable<Throwable>

    fun getOrders(category: OrderCategory): Observable<List<OrderEntity>>

    fun refresh(orderToken: String, category: OrderCategory)

    fun getOrdersWithBookings(
        accountToken: String,
        pageSize: Int,
        category: OrderCategory,
    ): Observable<Pair<List<OrderJson>, List<BookingGetResponse>>>

    fun getOrdersPage(accountToken: String, pageSize: Int, category: OrderCategory): Completable

    fun clear()
}
