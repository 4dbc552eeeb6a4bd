/*
 * Immutable screen state for the no-changes-found case, whose derived properties choose string
 * resources from voluntaryRefundSelected.
 */
package app.refund2

import androidx.annotation.StringRes
import app.refund.res.RefundStrings

data class RefundNoChangesFoundState(
    val voluntaryRefundSelected: Boolean = false,
    val supportServiceSelected: Boolean = false,
    val confirmationSwitchOn: Boolean = false,
    val email: String = ""
) {

    /**
     * The getter recomputes on each read, so copy(voluntaryRefundSelected = true) switches both
     * texts to the voluntary variants.
     */
    @get:StringRes
    val refundDescriptionRes: Int
        get() = if (voluntaryRefundSelected) RefundStrings.voluntaryRefundDescription else RefundStrings.refundDescription

    @get:StringRes
    val refundSubtitleRes: Int
        get() = if (voluntaryRefundSelected) RefundStrings.voluntaryRefundSubtitle else RefundStrings.refundSubtitle
}
