/*
 * Adds dispatching and an observable of state changes to the readable store contract.
 */
package app.store

import io.reactivex.Observable

interface Store<State : Any, Action> : ReadableStore<State, Action> {

    fun getStateChanges(skipCurrentState: Boolean = false): Observable<out State>

    fun dispatch(action: Action)
}
