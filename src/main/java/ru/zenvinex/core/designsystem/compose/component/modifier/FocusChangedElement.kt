/*
 * Wraps a focus-change callback in a data class, so equality follows the callback; c builds a node
 * and f updates one.
 */
package ru.zenvinex.core.designsystem.compose.component.modifier

import p2.i0_2
import androidx.compose.ui.focus.FocusState

private data class FocusChangedElement(
    val onFocusChanged: (FocusState) -> Unit
) : i0_2<FocusChangedNode>() {
    override fun c() = FocusChangedNode(onFocusChanged)
    override fun f(node: FocusChangedNode) {
        node.updateOnFocusChanged(onFocusChanged)
    }
}
