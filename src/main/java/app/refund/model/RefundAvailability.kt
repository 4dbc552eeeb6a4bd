/*
 * Refund flags in two groups: whether a refund is allowed overall and by category, and whether it
 * can run automatically, overall and per category.
 */
package app.refund.model

class RefundAvailability(
    val isAvailable: Boolean,
    private val isCompelledAvailable: Boolean,
    val isVoluntaryAvailable: Boolean,

    val isAutoRefundAvailable: Boolean,
    val isAutoCompelledAvailable: Boolean,
    val isAutoVoluntaryAvailable: Boolean,
)
