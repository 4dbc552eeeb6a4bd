/*
 * Pairs RZD bedding slots: a passenger-set offer and a berth offer are counterparts when their
 * record and segment indices match.
 */
package cart

import ancillary4.ProductOffer
import ancillary4.RzdBeddingOffer

/**
 * Определяет, являются ли [this] и [cartSlot] парными слотами (person + rzd seat).
 */
infix fun CartSlot.isCounterpart(cartSlot: CartSlot): Boolean = isCounterpartOfClass(cartSlot)

private fun CartSlot.isCounterpartOfClass(cartSlot: CartSlot): Boolean = when (cartSlot.productClass) {
    RzdBeddingOffer.PassengerRzdOffer::class.java -> isCounterpartOfType(cartSlot, RzdBeddingOffer.BerthRzdOffer::class.java)
    RzdBeddingOffer.BerthRzdOffer::class.java -> isCounterpartOfType(cartSlot, RzdBeddingOffer.PassengerRzdOffer::class.java)
    else -> false
}

/**
 * Requires the receiver to be the opposite type; compareValuesBy checks recordIndex and then
 * segmentIndex, and returns 0 only when both are equal.
 */
@Suppress("SpreadOperator")
private fun CartSlot.isCounterpartOfType(
    cartSlot: CartSlot,
    type: Class<out ProductOffer>,
): Boolean = (
    productClass == type &&
        compareValuesBy(
            this,
            cartSlot,
            CartSlot::recordIndex,
            CartSlot::segmentIndex,
        ) == 0
    )
