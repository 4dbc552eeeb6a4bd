/*
 * Lazy initializer for PaymentTypeViewModel that combines the owner, a ViewModelFactory around the
 * producer, and the class in one ViewModelHelper call.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.payment.PaymentTypeViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class PaymentTypeViewModelLazy(
    private val factoryProducer: () -> PaymentTypeViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The producer is wrapped, not run, so no view model is built at this step.
        val factory = ViewModelFactory(PaymentTypeViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, PaymentTypeViewModel::class.java)
    }
}
