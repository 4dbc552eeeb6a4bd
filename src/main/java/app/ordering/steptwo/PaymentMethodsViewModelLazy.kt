/*
 * Lazy initializer for the PaymentMethodsViewModel from the bonus2 package, which wraps the
 * producer in a ViewModelFactory and fetches the instance scoped to the owner through
 * ViewModelHelper.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class PaymentMethodsViewModelLazy(
    private val factoryProducer: () -> bonus2.PaymentMethodsViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The producer is handed over without being called, so building the view model is left to
        // the helper.
        val factory = ViewModelFactory(bonus2.PaymentMethodsViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, bonus2.PaymentMethodsViewModel::class.java)
    }
}
