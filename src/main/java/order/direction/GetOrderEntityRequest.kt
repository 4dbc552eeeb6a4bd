/*
 * Pairs an order entity with the directions to attach to it.
 */
package order.direction

import ru.zenvinex.data.room.entity.DirectionEntity
import ru.zenvinex.data.room.entity.OrderEntity

data class GetOrderEntityRequest(val order: OrderEntity, val directions: List<DirectionEntity>)
