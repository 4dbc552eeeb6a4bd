/*
 * Turns stored order entities, each with its directions, into the OrderSummary list that the
 * orders list shows.
 */
package orders.mapping

import changes.Direction
import changes.OrderSummary
import ru.zenvinex.data.room.entity.OrderEntity

/** The stored orders as the orders list shows them. */
class OrderMapper {

    /**
     * Keeps order and count: one OrderSummary per entity and one Direction per stored direction.
     * Arguments are positional, so reordering either constructor's same-typed parameters would
     * silently swap values.
     */
    fun mapOrders(orders: List<OrderEntity>): List<OrderSummary> = orders.map { order ->
        OrderSummary(
            order.id, order.category, order.isNoReserving, order.status, order.departureCityName, order.arrivalCityName,
            order.hasScheduleChanges,
            order.directions.map {
                Direction(
                    it.departureCityName, it.arrivalCityName, it.flightDurationMinutes, it.airlineCodes, it.carrierCodes,
                    it.transferCount, it.departureDate, it.arrivalDate, it.hasTrain,
                )
            },
            order.bookedUntil, order.orderNumber,
        )
    }
}
