/*
 * Pairs a cancel variant with a selection flag; the first selected entry wins.
 */
package app.refund2

public data class RefundCancelSeatsItem(
    public val cancelVariant: CancelVariant,
    public val isSelected: Boolean,
)
