/*
 * Each invoke wraps the VipViewModel provider in a new ViewModelFactory and asks ViewModelHelper
 * for that class in the store owner. The return type is plain ViewModel.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.VipViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class PromoCodeFormViewModelLazy(
    private val viewModelProvider: () -> VipViewModel,
    private val storeOwner: ViewModelStoreOwner
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val factory = ViewModelFactory(VipViewModel::class.java, viewModelProvider)
        return ViewModelHelper.getOrCreateViewModel(storeOwner, factory, VipViewModel::class.java)
    }
}
