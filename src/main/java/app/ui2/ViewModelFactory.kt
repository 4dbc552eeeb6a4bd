/*
 * Supplies one prebuilt kind of ViewModel to the lifecycle library by calling the given provider
 * lambda on each create request.
 */
package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactory<VM : ViewModel>(
    private val viewModelClass: Class<VM>,
    private val viewModelProvider: () -> VM
) : ViewModelProvider.NewInstanceFactory() {

    internal companion object

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the configured class or any supertype of it.
        if (!modelClass.isAssignableFrom(viewModelClass)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return viewModelProvider() as T
    }
}
