/*
 * Row holder that receives its view model through onResult while binding and owns its own
 * lifecycle. The lifecycle is raised to RESUMED on attach and lowered to STARTED on detach. It is
 * set to DESTROYED on recycle, which also drops the view model.
 */
package app.lists.ui

import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ext2.createRegistry
import app.ui2.ItemViewModel

open class ViewModelViewHolder<Item, VModel : ItemViewModel<Item>>(parent: ViewGroup, layoutResId: Int) : ItemViewHolder<Item>(parent, layoutResId), Callback<Any?>, LifecycleOwner {

    protected var viewModel: VModel? = null
        private set

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private val lifecycleRegistry = createRegistry()

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        // The cast is checked only against the erased bound ItemViewModel, so a null result or one
        // of another type leaves viewModel null.
        viewModel = result as? VModel
    }

    @MainThread
    override fun onAttach() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    @MainThread
    override fun onRecycle() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        viewModel = null
    }

    @MainThread
    override fun onDetach() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

}
