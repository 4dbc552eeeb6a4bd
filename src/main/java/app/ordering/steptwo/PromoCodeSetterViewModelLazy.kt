/*
 * Each invoke wraps the ZenreTroViewModel provider in a new ViewModelFactory and asks
 * ViewModelHelper for that class in the store owner. It returns the result typed as plain
 * ViewModel.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.ZenreTroViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class PromoCodeSetterViewModelLazy(
    private val viewModelProvider: () -> ZenreTroViewModel,
    private val storeOwner: ViewModelStoreOwner
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val factory = ViewModelFactory(ZenreTroViewModel::class.java, viewModelProvider)
        return ViewModelHelper.getOrCreateViewModel(storeOwner, factory, ZenreTroViewModel::class.java)
    }
}
