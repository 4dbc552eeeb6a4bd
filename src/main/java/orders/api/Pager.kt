package orders.api

import changes.OrderSummary
import ru.zenvinex.core.main.model.OrderCategory
import we.o_2

/** The account's orders of each category, loaded page by page (OrderPager). */
interface Pager {
    val errors: o_2<Throwable>
    val refreshRequests: o_2<OrderCategory>
    val endReached: o_2<OrderCategory>

    fun requestNextPage(offset: Int, category: OrderCategory)

    fun close()

    fun refresh(category: OrderCategory)

    fun observeOrders(category: OrderCategory): o_2<List<OrderSummary>>
}
