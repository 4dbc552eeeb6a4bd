package app.search6

import ru.zenvinex.core.main.utils.StateStore

/**
 * Delegates every call to an inner store which, unlike the filter store, is created without an
 * initial state.
 */
internal class SearchSessionStateHolder : StateStore<SearchSessionState> {
    private val stateHolder = StateStore.create<SearchSessionState>()
    override fun update(block: (SearchSessionState) -> SearchSessionState?): we.b_2 = stateHolder.update(block)
    override fun set(block: () -> SearchSessionState): we.b_2 = stateHolder.set(block)
    override val state: we.o_2<SearchSessionState>
        get() = stateHolder.state
}
