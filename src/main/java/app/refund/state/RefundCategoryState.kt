/*
 * Derives refund classification from the category and reason lists, each property reading the
 * first selected item and recomputing on every access.
 */
package app.refund.state

import app.refund2.RefundCategoryItem
import app.refund2.RefundReasonItem
import app.refund.model.CancellationKind
import app.refund.model.RefundReason

data class RefundCategoryState(
    val refundCategories: List<RefundCategoryItem> = emptyList(),
    val refundReasons: List<RefundReasonItem> = RefundReason.entries.map { RefundReasonItem(it) },
    val isAutoCompelled: Boolean = false,
) {
    // With no category selected, the refund counts as VOLUNTARY.
    val compulsionType: CancellationKind
        get() = refundCategories.firstOrNull { it.isSelected }?.category ?: CancellationKind.VOLUNTARY

    // Null when no reason is selected, and the first one wins if several are.
    val primaryReason: RefundReason?
        get() = refundReasons.firstOrNull { it.isSelected }?.reason

    private val isFlightDisruption: Boolean
        get() = primaryReason == RefundReason.FLIGHT_CANCELLATION
            || primaryReason == RefundReason.FLIGHT_DELAY

    // Requires both the auto-compelled flag and a cancellation or delay reason.
    val isCompelledDisruption: Boolean
        get() = isAutoCompelled && isFlightDisruption

    val isPersonalCircumstance: Boolean
        get() = when (primaryReason) {
            RefundReason.PASSENGER_ILLNESS,
            RefundReason.DEATH,
            RefundReason.VISA_REFUSAL,
            -> true
            else -> false
        }

    // Voluntary refunds always qualify; compelled ones only once a reason is chosen; any other
    // kind never does.
    val isRefundEligible: Boolean
        get() = (compulsionType == CancellationKind.COMPELLED && primaryReason != null)
            || compulsionType == CancellationKind.VOLUNTARY

    val hasNonDisruptionReason: Boolean
        get() = primaryReason != null && !isFlightDisruption
}
