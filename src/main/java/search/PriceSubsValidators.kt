/*
 * Supplies the default query check for price subscriptions. A query passes only with one trip that
 * is not single-date, economy class, one adult and one passenger in total.
 */
package search

import app.interval.SearchQuery
import app.travel.core.CabinClass2

object PriceSubsValidators {

    val validator = SingleAdultEconomyValidator as (SearchQuery) -> Boolean

    private object SingleAdultEconomyValidator : Function1<SearchQuery, Boolean> {
        override fun invoke(query: SearchQuery) = !query.hasSingleDate && query.trips.size == 1 &&
                query.cabinClass == CabinClass2.ECONOMY && query.cyleRix.adults == 1 &&
                query.cyleRix.passengerCount == 1
    }

}
