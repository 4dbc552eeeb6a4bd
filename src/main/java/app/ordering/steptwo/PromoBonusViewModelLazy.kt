/*
 * Each invoke builds a ViewModelFactory around the provider and asks ViewModelHelper for a
 * MealServiceViewModel in the store owner. It returns the result typed as plain ViewModel, for
 * callers to cast.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.meal.MealServiceViewModel
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

class PromoBonusViewModelLazy(
    private val viewModelProvider: () -> MealServiceViewModel,
    private val storeOwner: ViewModelStoreOwner
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        val factory = ViewModelFactory(MealServiceViewModel::class.java, viewModelProvider)
        return ViewModelHelper.getOrCreateViewModel(storeOwner, factory, MealServiceViewModel::class.java)
    }
}
