/*
 * Lazy initializer for Step2CrossSalesViewModel that wraps the producer in a ViewModelFactory and
 * asks ViewModelHelper for the instance held in the owner's store.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.Step2CrossSalesViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class Step2CrossSalesViewModelLazy(
    private val factoryProducer: () -> Step2CrossSalesViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The producer goes into the factory without being called, so building the view model is
        // left to the helper.
        val factory = ViewModelFactory(Step2CrossSalesViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(
            owner,
            factory,
            Step2CrossSalesViewModel::class.java
        )
    }
}
