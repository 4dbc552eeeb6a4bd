/*
 * Builds a reducer store and wraps it so that actions go through the chain built by
 * applyMiddlewares, while state and state changes are read straight from the inner store.
 */
package app.store

import store.middleware.applyMiddlewares

fun <State : Any, Action> createStore(
        initialState: State,
        reducer: (State, Action) -> State,
        vararg middleware: (ReadableStore<out State, Action>, (Action) -> Unit) -> ((Action) -> Unit) -> (Action) -> Unit
): Store<State, Action> {
    val store = ReducerStore(initialState, reducer)
    val chain = applyMiddlewares(store, *middleware)

    return object : Store<State, Action> {
        override val state: State
            get() = store.state

        override fun getStateChanges(skipCurrentState: Boolean) = store.getStateChanges(skipCurrentState)

        override fun dispatch(action: Action) {
            // Actions go to the chain rather than straight to the reducer store, so the middleware
            // sees each of them.
            chain.invoke(action)
        }

        override fun invoke(action: Action) {
            dispatch(action)
        }
    }
}
