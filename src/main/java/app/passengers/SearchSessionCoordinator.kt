package app.passengers

import app.interval.SearchOptions2
import app.search.filters.SearchViewModel
import app.navigation10.AuthNavigator
import action.BaseAction
import value.types.LanguageCode
import we.b_2
import we.f_2

/**
 * Coordinates the creation of the search session
 */
class SearchSessionCoordinator(
    private val searchSession: SearchViewModel,
    private val bookingRepository: BaseAction,
    private val step1Router: AuthNavigator,
) {

    /**
     * buildSearchRequest runs only when the result is subscribed, not when this method is called.
     */
    private fun searchSessionObservable(): b_2 {
        return b_2.defer { buildSearchRequest() }.onErrorComplete()
    }

    private fun buildSearchRequest(): f_2 {
        // Throws if the booking result is not loaded yet.
        val booking = bookingRepository.result!!
        val language = LanguageCode(booking.language.code)
        val currency = booking.currency
        val country = booking.country
        val options = SearchOptions2(language, currency, country)
        return searchSession.applyOptions(options)
    }

    /**
     * navigateBack is ordered after the search-session source in concatArray.
     */
    fun sessionFlow(): b_2 {
        return b_2.concatArray(
            searchSessionObservable(),
            b_2.fromAction { step1Router.navigateBack() }
        )
    }
}
