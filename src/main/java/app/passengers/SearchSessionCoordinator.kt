/*
 * Applies the booking's language, currency and country to the search view model, then navigates
 * back; sessionFlow chains the two in that order.
 */
package app.passengers

import app.interval.SearchOptions2
import app.search.filters.SearchViewModel
import app.navigation10.AuthNavigator
import action.BaseAction
import value.types.LanguageCode
import io.reactivex.Completable
import io.reactivex.CompletableSource

/**
 * Coordinates the creation of the search session
 */
class SearchSessionCoordinator(
    private val searchSession: SearchViewModel,
    private val bookingRepository: BaseAction,
    private val step1Router: AuthNavigator,
) {

    private fun searchSessionObservable(): Completable {
        // defer builds the request only on subscription, so the booking is read at that point.
        // onErrorComplete turns any failure, including a missing booking result, into completion,
        // so navigation back still runs.
        return Completable.defer { buildSearchRequest() }.onErrorComplete()
    }

    private fun buildSearchRequest(): CompletableSource {
        val booking = bookingRepository.result!!
        val language = LanguageCode(booking.language.code)
        val currency = booking.currency
        val country = booking.country
        val options = SearchOptions2(language, currency, country)
        return searchSession.applyOptions(options)
    }

    fun sessionFlow(): Completable {
        return Completable.concatArray(
            searchSessionObservable(),
            Completable.fromAction { step1Router.navigateBack() }
        )
    }
}
