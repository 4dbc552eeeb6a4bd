/*
 * Pairs a cancellation kind with separate enabled and selected flags.
 */
package app.refund2

import app.refund.model.CancellationKind

public data class RefundCategoryItem(
    val category: CancellationKind,
    val isEnabled: Boolean,
    val isSelected: Boolean,
)
