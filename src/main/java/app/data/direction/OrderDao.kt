package app.data.direction

import dao.BaseDao
import order.direction.GetOrderEntityRequest
import ru.zenvinex.data.room.entity.OrderEntity
import we.j_2
import we.o_2
import we.v_2

interface OrderDao : BaseDao<OrderEntity> {
    fun clear()

    fun hasOrder(token: String): v_2<Boolean>

    /**
     * issuedAt may be null; the booking JSON is always required.
     */
    fun insertOrder(token: String, status: String, issuedAt: String?, jsonBooking: String)

    fun observeOrder(token: String): j_2<GetOrderEntityRequest>

    fun observeOrdersByCategory(category: String): o_2<List<GetOrderEntityRequest>>

    fun getOrderId(token: String): v_2<String>

    /**
     * issuedAt is nullable, so an update can clear it.
     */
    fun updateOrder(token: String, status: String, issuedAt: String?)
}
