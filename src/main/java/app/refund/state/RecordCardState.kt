/*
 * Folds a card's outward and optional return checked states into one TriState: On or Off when
 * every present leg agrees, otherwise Indeterminate.
 */
package app.refund.state

import app.welrelin.TriState

data class RecordCardState(
    val outwardState: RecordState,
    val returnState: RecordState? = null,
) {
    fun resolveState(): TriState = when {
        matchesState(TriState.On) -> TriState.On
        matchesState(TriState.Off) -> TriState.Off
        else -> TriState.Indeterminate
    }

    private fun matchesState(state: TriState): Boolean =
        outwardState.checkedState == state && (returnState == null || returnState.checkedState == state)
}
