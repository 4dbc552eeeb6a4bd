/*
 * Callback that forwards each chosen PaymentType to selectPaymentType on the payment type view
 * model.
 */
package app.ordering.steptwo

import app.payment.PaymentTypeViewModel
import ru.zenvinex.core.main.model.PaymentType

internal class PaymentTypeReference(
    private val mViewModel: PaymentTypeViewModel,
) : Function1<PaymentType, Unit> {
    override fun invoke(p0: PaymentType) {
        mViewModel.selectPaymentType(p0)
    }
}
