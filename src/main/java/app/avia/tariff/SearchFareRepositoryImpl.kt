/*
 * Fetches fares for a token from the booking API and, before the caller sees the response, turns
 * it into an itinerary and stores its tariffs in the shared presenter; a failed request skips that
 * step and nothing runs until subscribed.
 */
package app.avia.tariff

import app.flight.model.ItineraryBuilder
import ralvenex.RalveNexPresenter
import booking.BookingApi
import ru.zenvinex.mainflow.data.network.model.searchfare.SearchFareJsonResponse
import io.reactivex.Single

class SearchFareRepositoryImpl(
    private val step1AviaTariffRepository: RalveNexPresenter,
    private val bookingAndPaymentDataSource: BookingApi,
) : SearchFareApi {

    override fun searchFare(token: String): Single<SearchFareJsonResponse> {
        return bookingAndPaymentDataSource.searchFares(token)
            .doOnSuccess { fare ->
                step1AviaTariffRepository.setPrices(
                    with(ItineraryBuilder) { fare.create() }.tariffs
                )
            }
    }
}
