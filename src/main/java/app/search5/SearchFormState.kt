/*
 * Exposes search form state as Rx sources: Completables for input and selection steps, Single
 * booleans for visibility, a Single pair of validation flags, and a price-range call that only
 * signals completion or failure.
 */
package app.search5

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder

interface SearchFormState {
    val departureInput: Completable
    val arrivalInput: Completable
    val passengerSelectorVisible: Single<Boolean>
    val calendarVisible: Single<Boolean>
    val routeSelection: Completable
    val dateSelection: Completable
    val validationErrors: Single<Pair<Boolean, Boolean>>

    fun getPriceRanges(itineraryParams: ItineraryParamsHolder.ItineraryParams): Completable

}
