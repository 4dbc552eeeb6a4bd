package app.refund2

import app.refund.model.RefundScope

data class RefundTicketCountState(
    val ticketCounts: List<RefundTicketCountItem> = emptyList(),
    val comment: String = ""
) {
    // Scope of the first selected item, or ALL when nothing is selected.
    val refundScope: RefundScope
        get() = ticketCounts.firstOrNull { it.isSelected }?.ticketCount ?: RefundScope.ALL

    /**
     * PARTIALLY also needs a non-empty comment; any scope other than ALL or PARTIALLY is never
     * refundable.
     */
    val isRefundable: Boolean
        get() = refundScope == RefundScope.ALL || (refundScope == RefundScope.PARTIALLY && comment.isNotEmpty())
}
