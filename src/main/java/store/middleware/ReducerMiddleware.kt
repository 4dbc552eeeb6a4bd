/*
 * Fixes the order for subclasses: beforeDispatch sees the state before the action goes on,
 * afterDispatch the state read again afterwards, and neither gets the root dispatcher.
 */
package store.middleware

abstract class ReducerMiddleware<State : Any, Action> : Middleware<State, Action>() {

    final override fun dispatchWithState(
        getState: () -> State,
        rootDispatcher: (Action) -> Unit,
        nextDispatcher: (Action) -> Unit,
        action: Action,
    ) {
        beforeDispatch(getState.invoke(), action)
        nextDispatcher.invoke(action)
        afterDispatch(getState.invoke(), action)
    }

    abstract fun beforeDispatch(state: State, action: Action)
    abstract fun afterDispatch(state: State, action: Action)
}
