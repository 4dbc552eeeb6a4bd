/*
 * Maps each refund enum value to its RefundStrings entry for display. No when has an else branch,
 * so adding an enum entry stops compilation until that entry is mapped here.
 */
package app.refund2

import app.refund.model.CancellationKind
import app.refund.model.RefundScope
import strings.RefundStrings

internal fun CancelVariant.getCancelActionRes() =
    when (this) {
        CancelVariant.CANCEL -> RefundStrings.cancel
        CancelVariant.STAY -> RefundStrings.stay
    }

internal fun CancellationKind.getTypeStringRes() =
    when (this) {
        CancellationKind.VOLUNTARY -> RefundStrings.voluntary
        CancellationKind.COMPELLED -> RefundStrings.compelled
    }

internal fun RefundScope.getScopeStringRes() =
    when (this) {
        RefundScope.ALL -> RefundStrings.all
        RefundScope.PARTIALLY -> RefundStrings.partially
    }
