/*
 * Lazy initializer for ScreenViewModel that builds a ViewModelFactory from the producer and
 * retrieves the instance from the owner's store through ViewModelHelper.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import m90.ScreenViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class ScreenViewModelLazy(
    private val factoryProducer: () -> m90.ScreenViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The producer is only wrapped, so creating the view model is left to the helper.
        val factory = ViewModelFactory(m90.ScreenViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, m90.ScreenViewModel::class.java)
    }
}
