/*
 * Keeps the set of baggage pre-selections in a BehaviorSubject that starts empty. Adding and
 * removing copy the current set, change the copy and emit it, while replacing emits the given list
 * as a set. Observers get the current set when they subscribe and skip consecutive equal sets.
 */
package app.selection2

import ralvenex.BaggagePreSelection
import ralvenex.RalveNexStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SelectionStore : RalveNexStore {
    private val selections = BehaviorSubject.createDefault<Set<BaggagePreSelection>>(emptySet())

    fun observeSelections(): Observable<Set<BaggagePreSelection>> {
        return selections.distinctUntilChanged()
    }

    fun addSelections(selectionStates: List<BaggagePreSelection>) {
        // The value is non-null because the subject starts with an empty set, and being a set,
        // duplicates collapse.
        val map = selections.value!!.toMutableSet()
        map.addAll(selectionStates)
        selections.onNext(map)
    }

    fun removeSelection(selectionState: BaggagePreSelection) {
        val map = selections.value!!.toMutableSet()
        map.remove(selectionState)
        selections.onNext(map)
    }

    override fun selectionsFlow() = observeSelections()

    override fun addSelection(selection: BaggagePreSelection) = addSelections(listOf(selection))

    // The whole set is swapped for the given list.
    override fun replaceSelections(selections: List<BaggagePreSelection>) =
        this.selections.onNext(selections.toSet())
}
