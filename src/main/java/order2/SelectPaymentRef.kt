/*
 * Exposes PaymentMethodViewModel.setPaymentType as a function of PaymentType; only the type is
 * passed, so any other parameter keeps its default.
 */
package order2

import app.payment.PaymentMethodViewModel
import ru.zenvinex.core.main.model.PaymentType

/**
 * Reference to [PaymentMethodViewModel.setPaymentType] with its default flag.
 */
internal class SelectPaymentRef(
    private val receiver: PaymentMethodViewModel
) : (PaymentType) -> Unit {
    override fun invoke(p1: PaymentType) {
        return receiver.setPaymentType(p1)
    }
}
