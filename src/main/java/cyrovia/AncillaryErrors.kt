/*
 * Turns per-item error statuses from order add and remove calls into CyroviaException instances,
 * and lists which ancillary types are grouped together.
 */
package cyrovia

import ancillary5.AncillaryType
import ru.zenvinex.core.error.CyroviaException
import ru.zenvinex.feature_cyrovia.data.network.model.OrderItemWithStatusJson

/**
 * The message is tagged with [addItems] and the raw error code. Only ProductAlreadyExists gets a
 * specific exception; any other code becomes UnknownException.
 */
private val addItemsErrorMapper: (OrderItemWithStatusJson) -> Throwable = { it ->
    val text = "[addItems] ${it.error}: ${it.errorMessage}"
    when (it.error) {
        "ProductAlreadyExists" -> CyroviaException.ItemsAlreadyInOrder(text)
        else -> CyroviaException.UnknownException(text)
    }
}

/**
 * Same scheme for removal. For example, error "X" with message "m" yields
 * UnknownException("[removeItems] X: m").
 */
private val removeItemsErrorMapper: (OrderItemWithStatusJson) -> Throwable = { it ->
    val text = "[removeItems] ${it.error}: ${it.errorMessage}"
    when (it.error) {
        "OrderHasNotItems" -> CyroviaException.NoSuchItemsInOrder(text)
        else -> CyroviaException.UnknownException(text)
    }
}

/**
 * Four groups of type strings: online registration, refund, priority support and guarantee share
 * one group, and the others each stand alone.
 */
val productGroups = listOf(
    listOf(AncillaryType.BAGGAGE_ADDITIONAL.type),
    listOf(AncillaryType.SEAT_SELECTION.type),
    listOf(
        AncillaryType.ONLINE_REGISTRATION.type,
        AncillaryType.REFUND.type,
        AncillaryType.PRIORITY_SUPPORT.type,
        AncillaryType.GUARANTEE.type
    ),
    listOf(AncillaryType.RZD_BEDDING.type)
)

/**
 * Returns the same shared mapper instance on every call, not a new lambda.
 */
fun getRemoveItemsError(): (OrderItemWithStatusJson) -> Throwable = removeItemsErrorMapper
