/*
 * Holds a composition local for a ViewModelStoreOwner. Reading current prefers a provided owner
 * and otherwise searches the current view's tree, which can still yield null.
 */
package viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object LocalViewModelStoreOwner {
    private val localOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to the owner found for the current view
    val current @Composable get() = localOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()

    /**
     * Returns a provided value for CompositionLocalProvider, making this owner current for nested
     * content.
     */
    public infix fun provide(viewModelStoreOwner: ViewModelStoreOwner) = localOwner.provides(viewModelStoreOwner)
}
