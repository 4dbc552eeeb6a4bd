package bringintoview

import androidx.compose.ui.modifier.modifierLocalOf
import androidx.compose.ui.modifier.ProvidableModifierLocal

/**
 * Local that provides the nearest [BringIntoViewParent]. Defaults to null when no parent is provided.
 */

class BringIntoViewLocals {
    companion object {
        /**
         * The nullable type lets consumers detect that no BringIntoViewParent exists.
         */
        val bringIntoViewLocal: ProvidableModifierLocal<BringIntoViewParent?> = modifierLocalOf { null }
    }
}
