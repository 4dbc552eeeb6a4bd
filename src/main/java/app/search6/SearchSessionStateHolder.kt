/*
 * Passes every StateStore call to an inner store from StateStore.create, which gives the search
 * session state a type of its own that can be injected and shared.
 */
package app.search6

import ru.zenvinex.core.main.utils.StateStore
import io.reactivex.Completable
import io.reactivex.Observable

internal class SearchSessionStateHolder : StateStore<SearchSessionState> {
    private val stateHolder = StateStore.create<SearchSessionState>()
    override fun update(block: (SearchSessionState) -> SearchSessionState?): Completable = stateHolder.update(block)
    override fun set(block: () -> SearchSessionState): Completable = stateHolder.set(block)
    override val state: Observable<SearchSessionState>
        get() = stateHolder.state
}
