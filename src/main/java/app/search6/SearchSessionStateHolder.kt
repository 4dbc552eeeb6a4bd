package app.search6

import ru.zenvinex.core.main.utils.StateStore

/**
 * Delegates every call to an inner store which, unlike the filter store, is created without an
 * initial state.
 */
internal class SearchSessionStateHolder : StateStore<SearchSessionState> {
    private val stateHolder = StateStore.create<SearchSessionState>()
    override fun update(block: (SearchSessionState) -> SearchSessionState?): io.reactivex.Completable = stateHolder.update(block)
    override fun set(block: () -> SearchSessionState): io.reactivex.Completable = stateHolder.set(block)
    override val state: io.reactivex.Observable<SearchSessionState>
        get() = stateHolder.state
}
