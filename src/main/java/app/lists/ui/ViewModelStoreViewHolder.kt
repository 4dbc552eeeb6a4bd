/*
 * Row holder that is its own LifecycleOwner and ViewModelStoreOwner, so observers and view models
 * can be scoped to a single row. Attaching raises the lifecycle to RESUMED, and detaching lowers
 * it to STARTED. onRecycle destroys it and clears the store. The store is created only on the
 * first read of viewModelStore.
 */
package app.lists.ui

import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.ext2.createRegistry

open class ViewModelStoreViewHolder<Item>(parent: ViewGroup, layoutResId: Int) : ItemViewHolder<Item>(parent, layoutResId), LifecycleOwner, ViewModelStoreOwner {

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override val viewModelStore get() = lazyViewModelStore()

    private val lifecycleRegistry = createRegistry()
    private val viewModelStoreLazy = lazy(ViewModelStoreFactory)

    @MainThread
    override fun onAttach() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    @MainThread
    override fun onRecycle() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // The isInitialized check avoids creating a store just to clear it when nothing ever asked
        // for one.
        if (viewModelStoreLazy.isInitialized()) viewModelStoreLazy.value.clear()
    }

    @MainThread
    override fun onDetach() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    private fun lazyViewModelStore() = viewModelStoreLazy.value

    /**
     * One shared factory object; each holder's lazy still calls it once, so every holder gets its
     * own store.
     */
    private object ViewModelStoreFactory : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return ViewModelStore()
        }
    }

}
