package order.direction

import ru.zenvinex.data.room.entity.DirectionEntity
import ru.zenvinex.data.room.entity.OrderEntity

/** A stored order with its directions, as Room reads them together (OrderDaoImpl). */
data class OrderWithDirections(val order: OrderEntity, val directions: List<DirectionEntity>)
