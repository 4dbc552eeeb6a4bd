package suggest

import ancillary5.OrderStatus
import app.suggest2.PlaceGroup

/**
 * Data class: equality and hashing compare suggest and extras together.
 */
data class SuggestItem(
    val suggest: PlaceGroup,
    val extras: OrderStatus,
)
