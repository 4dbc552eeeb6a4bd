/*
 * There are three discount cases: applied (with text and a non-refundable flag), not chosen, or
 * unavailable.
 */
package railway.item

import app.core.text.Text

sealed class DiscountState {
    class DiscountApplied(val discountText: Text, val isNonRefundableDiscountSelected: Boolean) : DiscountState()
    object NoDiscount : DiscountState()
    object DiscountUnavailable : DiscountState()
}
