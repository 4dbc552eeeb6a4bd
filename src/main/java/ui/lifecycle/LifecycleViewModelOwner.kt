/*
 * Supplies a lifecycle and a ViewModel store that callers drive by hand. moveToStarted raises the
 * registry to RESUMED, and moveToDestroyed lowers it to DESTROYED and clears the store.
 */
package ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.ext2.createRegistry

class LifecycleViewModelOwner : LifecycleOwner, ViewModelStoreOwner {

    private val store by lazy { ViewModelStore() }
    override val viewModelStore: ViewModelStore get() = store

    private val lifecycleRegistry = createRegistry()
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    fun moveToStarted() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    fun moveToDestroyed() {
        // Each assignment is a separate state change, so observers see these steps in this order.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // Accessing the lazy store here creates it if it was never used, then clears its
        // ViewModels.
        store.clear()
    }
}
