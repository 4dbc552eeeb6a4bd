/*
 * Lazy initializer for BonusViewModel that wraps the producer in a ViewModelFactory and asks
 * ViewModelHelper for the instance in the owner's store, so the owner sets its scope.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import bonus2.BonusViewModel

class BonusViewModelLazy(
    private val factoryProducer: () -> BonusViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val factory = ViewModelFactory(BonusViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, BonusViewModel::class.java)
    }
}
