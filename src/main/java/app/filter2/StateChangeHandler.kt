/*
 * Page-open callback that writes only local state: it raises the visibility flag and stores the
 * given OptionState, which the screen reads to show the sheet.
 */
package app.filter2

import androidx.compose.runtime.MutableState

internal class StateChangeHandler(
    private val flag: MutableState<Boolean>,
    private val filterState: MutableState<OptionState?>,
) : (OptionState) -> Unit {
    override fun invoke(state: OptionState): Unit = onStateChanged(state)

    private fun onStateChanged(state: OptionState) {
        flag.value = true
        filterState.value = state
    }
}
