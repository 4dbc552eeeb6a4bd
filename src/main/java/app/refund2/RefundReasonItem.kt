/*
 * Pairs a refund reason with whether it is currently selected.
 */
package app.refund2

import app.refund.model.RefundReason

data class RefundReasonItem(
    val reason: RefundReason,
    val isSelected: Boolean = false,
)
