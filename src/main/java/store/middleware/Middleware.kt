/*
 * Base for store middlewares shaped as a curried function: given the store and root dispatcher,
 * then the next dispatcher, it returns the dispatch function for each action. Subclasses implement
 * dispatchWithState instead of building the nested lambdas.
 */
package store.middleware

import app.store.ReadableStore

abstract class Middleware<State : Any, Action> :
    (ReadableStore<out State, Action>, (Action) -> Unit) -> (((Action) -> Unit) -> (Action) -> Unit) {

    override fun invoke(
        store: ReadableStore<out State, Action>,
        rootDispatcher: (Action) -> Unit,
    ): ((Action) -> Unit) -> (Action) -> Unit = { next ->
        { action ->
            // Only the action being handled may be passed on; new actions go to the root dispatcher.
            val nextDispatcher: (Action) -> Unit = {
                check(it === action) { "Новые действия должны отправляться в корневой диспетчер" }
                next.invoke(it)
            }
            // getState reads store.state on every call, so a subclass sees the state after next
            // has run, not a snapshot.
            dispatchWithState({ store.state }, rootDispatcher, nextDispatcher, action)
        }
    }

    abstract fun dispatchWithState(
        getState: () -> State,
        rootDispatcher: (Action) -> Unit,
        nextDispatcher: (Action) -> Unit,
        action: Action,
    )
}
