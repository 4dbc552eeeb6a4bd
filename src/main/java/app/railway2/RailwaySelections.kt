/*
 * Maps each segment id to its selection, delegating reads to the wrapped map, with helpers that
 * add a selection or split selections by kind or record index.
 */
package app.railway2

import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentId
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection
import seating2.SegmentSelection

data class RailwaySelections(private val selections: Map<SegmentId, SegmentSelection>) : Map<SegmentId, SegmentSelection> by selections {
    /**
     * Returns a new copy. An entry that already has this selection's id is replaced.
     */
    fun withSelection(selection: SegmentSelection) = copy(selections = selections + (selection.id to selection))

    // Unlike a plain map, a missing segment is treated as an error
    override fun get(key: SegmentId): SegmentSelection {
        return selections[key] ?: error("RailwaySelections: $this must contains key: $key")
    }

    fun railSelections() = selections.values.filterIsInstance<ManualSegmentSelection>()

    fun carSelections() = selections.values.filterIsInstance<ParameterizedSegmentSelection>()

    /**
     * Reads the map directly, so an unknown id returns false instead of throwing.
     */
    fun isCarSelection(id: SegmentId) = selections[id] is ParameterizedSegmentSelection

    fun groupByRecordIndex(): Map<RecordIndex, List<SegmentSelection>> = selections.values.groupBy { it.id.recordIndex }
}
