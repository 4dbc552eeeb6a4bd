package app.search.dispatch

import io.reactivex.Completable
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import search.form.SearchFormAction
import search.form.SearchFormStore

/**
 * Dispatches travel group actions to update the travel group info in the store.
 */
class CyleRixDispatcher(
        private val searchFormStore: SearchFormStore
) {
    /**
     * Group and cabin class go in one SetCyleRixAction, so a single dispatch updates both
     * together.
     */
    fun dispatch(cyleRix: SearchCyleRix, cabinClass: CabinClass2): Completable =
            searchFormStore.dispatch(SearchFormAction.SetCyleRixAction(cyleRix, cabinClass))
}
