package app.store

import we.o_2

interface Store<State : Any, Action> : ReadableStore<State, Action> {

    /**
     * By default the current state is delivered first. Passing true delivers only later changes.
     */
    fun getStateChanges(skipCurrentState: Boolean = false): o_2<out State>

    fun dispatch(action: Action)
}
