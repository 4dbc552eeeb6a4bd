/*
 * Lazy initializer for AboutCoverageServiceViewModel that passes the owner, a factory and the
 * class to ViewModelHelper.getOrCreateViewModel, so the result is tied to that owner's store.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.AboutCoverageServiceViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class AboutCoverageServiceViewModelLazy(
    private val factoryProducer: () -> AboutCoverageServiceViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The producer is only wrapped here, not called, so whether it runs is left to the helper
        // and the factory.
        val factory = ViewModelFactory(AboutCoverageServiceViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(
            owner,
            factory,
            AboutCoverageServiceViewModel::class.java
        )
    }
}
