/*
 * Lazy initializer for PromoCodePresenter, which is handled as a ViewModel, that wraps the
 * producer in a ViewModelFactory and asks ViewModelHelper for the instance in the owner's store.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import bonus2.PromoCodePresenter

class PromoCodePresenterLazy(
    private val factoryProducer: () -> bonus2.PromoCodePresenter,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Only the factory is made here; the producer is not invoked by this line.
        val factory = ViewModelFactory(bonus2.PromoCodePresenter::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(
            owner,
            factory,
            bonus2.PromoCodePresenter::class.java
        )
    }
}
