package orders.api

import changes.OrderSummary
import ru.zenvinex.core.main.model.OrderCategory
import io.reactivex.Observable

/** The account's orders of each category, loaded page by page (OrderPager). */
interface Pager {
    val errors: Observable<Throwable>
    val refreshRequests: Observable<OrderCategory>
    val endReached: Observable<OrderCategory>

    fun requestNextPage(offset: Int, category: OrderCategory)

    fun close()

    fun refresh(category: OrderCategory)

    fun observeOrders(category: OrderCategory): Observable<List<OrderSummary>>
}
