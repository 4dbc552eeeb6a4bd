package app.selection

import ralvenex.BaggagePreSelection
import ralvenex.RalveNexStore
import vf.a_2
import we.o_2

class SelectedFilesStore : RalveNexStore {

    /**
     * Starts from an empty set.
     */
    private val selectionsSubject  = a_2.createDefault(emptySet<BaggagePreSelection>())

    override fun selectionsFlow(): o_2<Set<BaggagePreSelection>> = selectionsSubject.W()

    override fun removeSelection(selectionState: BaggagePreSelection) {
        // A new mutable copy is built each time. Removing an absent selection yields an equal set.
        selectionsSubject.P1()!!.toMutableSet().apply {
            remove(selectionState)
        }.run(selectionsSubject::e)
    }

    override fun addSelections(selectionStates: List<BaggagePreSelection>) {
        // Set semantics make re-added selections collapse into one.
        selectionsSubject.P1()!!.toMutableSet().apply {
            addAll(selectionStates)
        }.run(selectionsSubject::e)
    }
}
