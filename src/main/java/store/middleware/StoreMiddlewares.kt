package store.middleware

import app.store.ReadableStore
import kotlin.properties.Delegates

fun <State : Any, Action> applyMiddlewares(
    store: ReadableStore<out State, Action>,
    vararg middlewares: (ReadableStore<out State, Action>, (Action) -> Unit) -> (((Action) -> Unit) -> (Action) -> Unit),
): (Action) -> Unit {
    // Handed to every middleware as the root dispatcher; forwards to the assembled chain once it is set.
    val dispatcher = object : (Action) -> Unit {

        // Read before assignment, this throws, so no middleware may dispatch while the chain is
        // being set up.
        var nextDispatcher by Delegates.notNull<(Action) -> Unit>()

        override fun invoke(action: Action) {
            nextDispatcher.invoke(action)
        }
    }

    val dispatchers = middlewares.map { mw -> mw.invoke(store, dispatcher) }
    // The store itself is the innermost dispatcher of the chain.
    var newDispatcher = store as (Action) -> Unit
    // Wrapping from the last middleware inwards leaves the first one outermost, so it sees each
    // action first.
    for (i in dispatchers.indices.reversed()) {
        newDispatcher = dispatchers[i].invoke(newDispatcher)
    }

    dispatcher.nextDispatcher = newDispatcher

    return dispatcher
}
