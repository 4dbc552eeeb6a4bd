/*
 * Dismiss callback that only sets the shared visibility flag to false and sends no event.
 */
package app.filter2

import androidx.compose.runtime.MutableState

internal class HideSelectionAction(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
