package suggest

import app.route.model.RouteQuery
import ancillary5.OrderStatus

/**
 * Data class: equality and hashing compare place, parentPlace and extras together.
 */
data class SuggestChildItem(
    val place: RouteQuery,
    val parentPlace: RouteQuery,
    val extras: OrderStatus,
)
