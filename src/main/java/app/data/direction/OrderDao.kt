package app.data.direction

import dao.BaseDao
import order.direction.OrderWithDirections
import ru.zenvinex.data.room.entity.OrderEntity
import we.j_2
import we.o_2
import we.v_2

interface OrderDao : BaseDao<OrderEntity> {
    fun clear()

    fun hasOrder(token: String): v_2<Boolean>

    /**
     * searchResultJson may be null; selectedTariffJson is always required.
     */
    fun insertOrder(orderId: String, productToken: String, searchResultJson: String?, selectedTariffJson: String)

    fun observeOrder(token: String): j_2<OrderWithDirections>

    fun observeOrdersByCategory(category: String): o_2<List<OrderWithDirections>>

    fun getOrderId(token: String): v_2<String>

    /**
     * paymentError is nullable, so an update can carry no error.
     */
    fun updateOrder(orderId: String, selectedTariffJson: String, paymentError: String?)
}
