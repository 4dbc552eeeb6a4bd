/*
 * Lazy initializer for SeatSelectionPresenter, which is handled as a ViewModel, that passes the
 * owner, a factory around the producer, and the class to ViewModelHelper.getOrCreateViewModel.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.SeatSelectionPresenter
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class SeatSelectionPresenterLazy(
    private val factoryProducer: () -> SeatSelectionPresenter,
    private val owner: ViewModelStoreOwner,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // A new factory is built on each call; the producer is stored in it and not called here.
        val factory = ViewModelFactory(SeatSelectionPresenter::class.java, factoryProducer)
        return ViewModelHelper.getOrCreateViewModel(
            owner,
            factory,
            SeatSelectionPresenter::class.java
        )
    }
}
