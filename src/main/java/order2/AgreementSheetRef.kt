/*
 * Adapts OrderFragment.showAgreementBottomSheet into a one-argument function that passes
 * IssuingOrderAgreementData straight through to the fragment.
 */
package order2

import app.booking.order.IssuingOrderAgreementData

/**
 * Reference to [OrderFragment.showAgreementBottomSheet].
 */
internal class AgreementSheetRef(
    private val receiver: OrderFragment
) : (IssuingOrderAgreementData) -> Unit {
    override fun invoke(p1: IssuingOrderAgreementData) {
        return receiver.showAgreementBottomSheet(p1)
    }
}
