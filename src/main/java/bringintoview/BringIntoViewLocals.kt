package bringintoview

import androidx.compose.ui.modifier.modifierLocalOf
import y1.l_2

/**
 * Local that provides the nearest [BringIntoViewParent]. Defaults to null when no parent is provided.
 */

class BringIntoViewLocals {
    companion object {
        /**
         * The nullable type lets consumers detect that no BringIntoViewParent exists.
         */
        val bringIntoViewLocal: l_2<BringIntoViewParent?> = modifierLocalOf { null }
    }
}
