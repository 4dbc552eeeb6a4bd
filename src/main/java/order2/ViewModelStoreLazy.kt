/*
 * Defers reading owner.viewModelStore until invoked, so the store is looked up on each call rather
 * than at construction.
 */
package order2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of [owner].
 */
internal class ViewModelStoreLazy(
    private val owner: ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
