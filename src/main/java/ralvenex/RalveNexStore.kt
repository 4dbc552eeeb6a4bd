package ralvenex

import io.reactivex.Observable

/**
 * Хранилище предвыбранных пассажиров класса Step1BaggagePreSelection для первого шага
 */
interface RalveNexStore {

    /**
     * Returns observable for current selections state
     */
    fun selectionsFlow(): Observable<Set<Step1BaggagePreSelection>>

    /**
     * Adds selection in store
     */
    fun addSelection(selection: Step1BaggagePreSelection)

    /**
     * Replaces a selection list.
     */
    fun replaceSelections(selections: List<Step1BaggagePreSelection>)
}
