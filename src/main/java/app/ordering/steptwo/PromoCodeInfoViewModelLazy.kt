/*
 * Each invoke wraps the Step2PaymentPresenter provider in a new ViewModelFactory and asks
 * ViewModelHelper for that class in the store owner, handing the result back typed only as
 * ViewModel.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import checkout.step2payment.Step2PaymentPresenter
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class PromoCodeInfoViewModelLazy(
    private val viewModelProvider: () -> Step2PaymentPresenter,
    private val storeOwner: ViewModelStoreOwner
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val factory = ViewModelFactory(Step2PaymentPresenter::class.java, viewModelProvider)
        return ViewModelHelper.getOrCreateViewModel(storeOwner, factory, Step2PaymentPresenter::class.java)
    }
}
