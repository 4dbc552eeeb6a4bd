/*
 * Keeps one state value and replaces it with the reducer's result for each dispatched action.
 * Every assignment to state is pushed into a subject, and getStateChanges wraps that subject for
 * subscribers. Dispatch and the subscribe-then-snapshot step lock the same monitor, so no update
 * can fall between a subscriber joining and its first value.
 */
package app.store

import kotlin.properties.Delegates
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Simple implementation of Redux-like store
 */
class ReducerStore<State : Any, Action>(
        initialState: State,
        private val reduce: (State, Action) -> State
) : Store<State, Action> {

    private val stateSubject = PublishSubject.create<State>()

    override var state: State by Delegates.observable(initialState) { _, _, newValue ->
        stateSubject.onNext(newValue)
    }
        private set

    override fun getStateChanges(skipCurrentState: Boolean): Observable<State> {
        return Observable.create<State> { emitter ->
            synchronized(this@ReducerStore) {
                emitter.setDisposable(stateSubject.subscribe(
                        { emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() }))
                // The snapshot is emitted after subscribing, so no later update is lost;
                // distinctUntilChanged then drops a repeat of the snapshot.
                if (!skipCurrentState) {
                    emitter.onNext(state)
                }
            }
        }.distinctUntilChanged()
    }

    @Synchronized
    override fun dispatch(action: Action) {
        state = reduce(state, action)
    }

    override fun invoke(action: Action) {
        dispatch(action)
    }
}
