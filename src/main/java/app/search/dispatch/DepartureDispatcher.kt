/*
 * Sends the departure and optional return dates to the search form store as one SetDatesAction,
 * passing a null return date unchanged.
 */
package app.search.dispatch

import app.interval.DateInterval
import io.reactivex.Completable
import search.form.SearchFormAction
import search.form.SearchFormStore

class DepartureDispatcher(
    private val searchFormStore: SearchFormStore
) {

    fun dispatch(departure: DateInterval, returnDate: DateInterval?): Completable {
        return searchFormStore.dispatch(SearchFormAction.SetDatesAction(departure, returnDate))
    }
}
