package app.search.dispatch

import io.reactivex.Completable
import search.form.SearchFormAction
import search.form.SearchFormStore
import travel.search.TravelLocation

/**
 * Dispatches travel location actions to update the travel location info in the store.
 */
class TravelLocationDispatcher(
        private val searchFormStore: SearchFormStore
) {
    /**
     * One SetLocationAction per call; the store's Completable is returned as is.
     */
    fun dispatch(travelLocation: TravelLocation): Completable =
            searchFormStore.dispatch(SearchFormAction.SetLocationAction(travelLocation))
}
