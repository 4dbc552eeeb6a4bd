/*
 * Holds baggage pre-selections as a set in a subject seeded with an empty set; add and remove
 * change a mutable copy of the current set and hand that copy to the subject's e.
 */
package app.selection

import ralvenex.BaggagePreSelection
import ralvenex.RalveNexStore
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class SelectedFilesStore : RalveNexStore {

    private val selectionsSubject  = BehaviorSubject.createDefault(emptySet<BaggagePreSelection>())

    override fun selectionsFlow(): Observable<Set<BaggagePreSelection>> = selectionsSubject.W()

    override fun removeSelection(selectionState: BaggagePreSelection) {
        selectionsSubject.P1()!!.toMutableSet().apply {
            remove(selectionState)
        }.run(selectionsSubject::e)
    }

    override fun addSelections(selectionStates: List<BaggagePreSelection>) {
        // The set ignores duplicates, so adding an element that is already present leaves the
        // contents equal.
        selectionsSubject.P1()!!.toMutableSet().apply {
            addAll(selectionStates)
        }.run(selectionsSubject::e)
    }
}
