/*
 * Resolves a PaymentMethodViewModel through ViewModelHelper from the owner's store each time it is
 * invoked.
 */
package order2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.payment.PaymentMethodViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

/**
 * Gets [PaymentMethodViewModel] from the store of [owner], created by [producer] when missing.
 */
internal class PaymentMethodViewModelProducer(
    private val producer: () -> PaymentMethodViewModel,
    private val owner: ViewModelStoreOwner
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The factory holds producer and the class token; producer is not run here but handed on
        // to the helper.
        val factory = ViewModelFactory(PaymentMethodViewModel::class.java, producer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, PaymentMethodViewModel::class.java)
    }
}
