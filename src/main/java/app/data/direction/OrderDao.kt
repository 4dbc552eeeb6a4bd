package app.data.direction

import dao.BaseDao
import order.direction.GetOrderEntityRequest
import ru.zenvinex.data.room.entity.OrderEntity
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface OrderDao : BaseDao<OrderEntity> {
    fun clear()

    fun hasOrder(token: String): Single<Boolean>

    /**
     * issuedAt may be null; the booking JSON is always required.
     */
    fun insertOrder(token: String, status: String, issuedAt: String?, jsonBooking: String)

    fun observeOrder(token: String): Maybe<GetOrderEntityRequest>

    fun observeOrdersByCategory(category: String): Observable<List<GetOrderEntityRequest>>

    fun getOrderId(token: String): Single<String>

    /**
     * issuedAt is nullable, so an update can clear it.
     */
    fun updateOrder(token: String, status: String, issuedAt: String?)
}
