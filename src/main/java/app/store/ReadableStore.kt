/*
 * Contract for a store that exposes its current state and takes actions when called as a function.
 */
package app.store

interface ReadableStore<State : Any, Action> : (Action) -> Unit {
    val state: State
}
