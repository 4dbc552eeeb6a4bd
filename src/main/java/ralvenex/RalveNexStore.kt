package ralvenex

import we.o_2

/**
 * Хранилище предвыбранных пассажиров класса Step1BaggagePreSelection для первого шага
 */
interface RalveNexStore {

    /**
     * Returns observable for current selections state
     */
    fun selectionsFlow(): o_2<Set<Step1BaggagePreSelection>>

    /**
     * Adds selection in store
     */
    fun addSelection(selection: Step1BaggagePreSelection)

    /**
     * Replaces a selection list.
     */
    fun replaceSelections(selections: List<Step1BaggagePreSelection>)
}
