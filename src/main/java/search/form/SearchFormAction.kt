/*
 * Lists the commands that SearchFormStoreImpl.dispatch accepts to change the search query. Each
 * variant carries only the values its one transform needs. After the change completes, the store
 * re-emits the variant on its actions stream.
 */
package search.form

import app.interval.DateInterval
import app.interval.SearchQuery
import travel.search.TravelLocation
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

sealed interface SearchFormAction {
    object ResetAction : SearchFormAction

    /**
     * returnDate may be null, and both intervals go unchanged into SearchQuery.withDates.
     */
    class SetDatesAction(val departure: DateInterval, val returnDate: DateInterval?) :
        SearchFormAction

    class SetCyleRixAction(val cyleRix: SearchCyleRix, val cabinClass: CabinClass2) :
        SearchFormAction

    class SetLocationAction(val travelLocation: TravelLocation) : SearchFormAction

    class SetQueryAction(val searchQuery: SearchQuery) : SearchFormAction

    /**
     * Either endpoint may be null; a SetLocationAction becomes this same withRoute call, with its
     * unused side set to null.
     */
    class SetEndpointsAction(val departure: LocationCode?, val arrival: LocationCode?) : SearchFormAction
}
