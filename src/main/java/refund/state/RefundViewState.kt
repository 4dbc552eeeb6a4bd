/*
 * Immutable state of a refund screen. Only type is required, and every other field defaults to
 * null, false, zero or RefundScope.ALL, so updates go through copy.
 */
package refund.state

import app.refund.model.CancellationKind
import app.refund.model.RefundReason
import app.refund.model.RefundScope
import java.util.Date

data class RefundViewState(
    val type: RefundScreenType,
    val category: CancellationKind? = null,
    val reason: RefundReason? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val isVoluntaryAvailable: Boolean = false,
    val isAutoRefundCalculationLoading: Boolean = false,
    val refundedTotalAmount: Long = 0L,
    val ticketsCount: RefundScope = RefundScope.ALL,
    val ticketDescription: String? = null,
    val isRequestInProgress: Boolean = false,
    val isHasNonrefundableRZDTickets: Boolean = false,
    val isAutoVoid: Boolean = false,
) {
    /**
     * Both derived flags are false while category is null.
     */
    val isCompelled: Boolean
        get() = category == CancellationKind.COMPELLED
    val isVoluntary: Boolean
        get() = category == CancellationKind.VOLUNTARY
}
