/*
 * Lazy initializer for GuaranteeViewModel that builds a ViewModelFactory from the producer and
 * gets the instance through ViewModelHelper from the given owner's store.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.GuaranteeViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class GuaranteeViewModelLazy(
    private val factoryProducer: () -> GuaranteeViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Each call builds a new factory, but the producer is only wrapped here and not invoked.
        val factory = ViewModelFactory(GuaranteeViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, GuaranteeViewModel::class.java)
    }
}
