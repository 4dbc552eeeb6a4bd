/*
 * Lazy initializer for Step2ViewModel that builds a factory around the producer and gets the
 * instance through ViewModelHelper, scoped to whichever owner was passed in.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import bonus2.Step2ViewModel

class Step2ViewModelLazy(
    private val factoryProducer: () -> Step2ViewModel,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val factory = ViewModelFactory(Step2ViewModel::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, Step2ViewModel::class.java)
    }
}
