/*
 * On each invoke, wraps the provider in a new ViewModelFactory and asks ViewModelHelper for a
 * RefundProtectionViewModel in the store owner. The result is typed only as ViewModel, so callers
 * must cast it.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.RefundProtectionViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class PromoBonusAllowedViewModelLazy(
    private val viewModelProvider: () -> RefundProtectionViewModel,
    private val storeOwner: ViewModelStoreOwner
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val factory = ViewModelFactory(RefundProtectionViewModel::class.java, viewModelProvider)
        return ViewModelHelper.getOrCreateViewModel(storeOwner, factory, RefundProtectionViewModel::class.java)
    }
}
