/*
 * Builds one Completable per checkout Ticket. It calls the step-2 ticket repo's refresh, reruns
 * the ticket's stored search through the shared SearchViewModel, and sends base ticket params to
 * payment-details analytics. The analytics step runs only when its fromAction Completable is
 * subscribed.
 */
package app.booking.summary

import app.booking.analytics.BaseTicketParamsUseCase
import app.booking.analytics.PaymentDetailsAnalytics
import app.booking.step2.Step2TicketRepo
import app.core.DateUtils
import app.interval.DateInterval
import app.interval.SearchOptions2
import app.interval.SearchQuery
import app.interval.TripParams
import app.search.filters.SearchViewModel
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import booking.checkout.Ticket
import fennorex.contract.DayMapper
import value.types.LanguageCode
import io.reactivex.Completable

class BookingSubmitter(
    private val getStep2BaseTicketAnalyticsParamUseCase: BaseTicketParamsUseCase,
    private val step2PaymentDetailsAnalytics: PaymentDetailsAnalytics,
    private val step2TicketRepo: Step2TicketRepo,
    private val searchSession: SearchViewModel,
) : DayMapper {

    // Runs the ticket repo step, repeats the search for the ticket, then sends the analytics.
    override fun invoke(step2Ticket: Ticket): Completable {
        // buildSearchRequest is an argument here, so it runs, and calls searchSession.search, as
        // soon as invoke is called.
        return step2TicketRepo.refresh()
                .e(buildSearchRequest(step2Ticket))
                .e(Completable.fromAction { trackBaseTicketParams(this) })
    }

    private fun buildSearchRequest(step2Ticket: Ticket): Completable {
        val passengersCount = step2Ticket.searchRequest.passengersCount
        // Only the adult count is passed to create, and getOrThrow throws out of invoke if
        // creation fails.
        val cyleRix = SearchCyleRix.create(passengersCount.adults).getOrThrow()
        // There is one TripParams per request part, in the same order, so a two-part round trip
        // gives two entries.
        val tripParams: List<TripParams> = step2Ticket.searchRequest.parts.map { part ->
            TripParams(
                LocationCode.parse(part.departure),
                LocationCode.parse(part.arrival),
                DateInterval.of(DateUtils.parseDate(part.date)),
            )
        }
        val locale = LanguageCode.validate(step2Ticket.searchRequest.options.locale)
        val cabinClass = CabinClass2.from(step2Ticket.searchRequest.options.cabinClass)
        val searchOptions = SearchOptions2(locale, step2Ticket.currencyIsoAlpha3, step2Ticket.countryCode, null)
        return searchSession.search(SearchQuery(cyleRix, cabinClass, tripParams), searchOptions)
    }

    private fun trackBaseTicketParams(submitter: BookingSubmitter) {
        // The !! throws on a null result, and fromAction turns that into an error of the returned
        // Completable.
        val baseTicketParams = submitter.getStep2BaseTicketAnalyticsParamUseCase.f()!!
        submitter.step2PaymentDetailsAnalytics.onDayChanged(baseTicketParams)
    }

}
