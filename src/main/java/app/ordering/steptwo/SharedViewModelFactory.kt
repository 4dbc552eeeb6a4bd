/*
 * Factory that ignores the requested class and returns the shared view model from the fragment's
 * screen component, throwing IllegalStateException when no component is present.
 */
package app.ordering.steptwo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SharedViewModelFactory(
    private val fragment: SecondStepFragment,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return fragment.screenComponentOf().component?.sharedViewModel() as T?
            ?: error("Component is not initialized")
    }
}
