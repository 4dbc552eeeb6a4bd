/*
 * Builds order entities by copying each request's order with its directions replaced by the
 * request's list, keeping the input order.
 */
package order.direction

import ru.zenvinex.data.room.entity.OrderEntity

fun Collection<GetOrderEntityRequest>.toOrderEntities(): List<OrderEntity> {
    val result = mutableListOf<OrderEntity>()
    forEach { request ->
        request.orderEntity()?.let(result::add)
    }
    return result
}

fun GetOrderEntityRequest.orderEntity(): OrderEntity = order.copy(directions = directions)
