/*
 * Pairs a RefundScope option with whether it is selected.
 */
package app.refund2

import app.refund.model.RefundScope

data class RefundTicketCountItem(
    val ticketCount: RefundScope,
    val isSelected: Boolean,
)
