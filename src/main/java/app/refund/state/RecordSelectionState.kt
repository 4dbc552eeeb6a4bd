/*
 * Aggregates the checked states of all record cards into one TriState and decides whether a
 * selection step is needed.
 */
package app.refund.state

import app.welrelin.TriState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.zenvinex.core.main.utils.isNull
import androidx.compose.runtime.mutableStateListOf

data class RecordSelectionState(
    val records: SnapshotStateList<RecordCardState> = mutableStateListOf(),
) {
    /**
     * Computed once when the instance is built, so changing records afterwards leaves this value
     * unchanged.
     */
    val state: TriState = computeState(records)

    /**
     * An empty list yields On; for states [On, Off], the scan stops at Off, sees an On, and
     * returns Indeterminate.
     */
    private fun computeState(records: SnapshotStateList<RecordCardState>): TriState {
        for (record in records) {
            if (record.resolveState() == TriState.On) continue
            var allOff = true
            for (other in records) {
                if (other.resolveState() != TriState.Off) {
                    allOff = false
                    break
                }
            }
            return if (allOff) TriState.Off else TriState.Indeterminate
        }
        return TriState.On
    }

    /**
     * False only for a single one-way record with exactly one passenger; a null passenger list
     * counts as needing selection.
     */
    fun requiresSelection(): Boolean =
        !(records.size == 1 && records.first().returnState.isNull() &&
            records.first().outwardState.passengers?.size == 1)
}
