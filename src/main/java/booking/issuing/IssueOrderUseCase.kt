/*
 * Rebuilds a search from the order's stored search request and runs it on the search session. The
 * search starts once the booking's cancel result completes.
 */
package booking.issuing

import app.booking.order.IssuingOrderData
import app.core.DateUtils
import app.interval.DateInterval
import app.interval.SearchOptions2
import app.interval.SearchQuery
import app.interval.TripParams
import app.search.filters.SearchViewModel
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import booking.BookingState
import value.types.LanguageCode
import io.reactivex.Completable

class IssueOrderUseCase(
  private val bookingRepo: BookingState,
  private val searchSession: SearchViewModel
) {

  /**
   * The adult count and the children's ages make the traveller group, and a failed create throws here.
   */
  private fun buildRequest(order: IssuingOrderData): Completable {
    val searchRequest = order.searchRequest
    val count = searchRequest.passengersCount
    val travellerGroup = SearchCyleRix.create(count.adults, count.childrenAges).getOrThrow()
    // Each request part becomes one TripParams with parsed locations and a single-date interval. A
    // malformed date throws here.
    val tripParams = searchRequest.parts.map { part ->
      TripParams(
        LocationCode.parse(part.departure),
        LocationCode.parse(part.arrival),
        DateInterval.factory.ofDates(DateUtils.parseIsoDateOrThrow(part.date)))
    }
    val locale = LanguageCode(searchRequest.options.locale)
    // The cabin class comes from the request's letter code.
    val searchQuery = SearchQuery(travellerGroup, CabinClass2.fromLetterCode(searchRequest.options.cabinClass), tripParams)
    // Currency and country come from the order itself, not from the request options.
    val searchOptions = SearchOptions2(locale, order.currencyCode, order.countryCode)

    return searchSession.search(searchQuery, searchOptions)
  }

  /**
   * buildRequest is called eagerly as the argument to andThen. Its parse and create failures
   * therefore throw from issue itself, before the cancel result runs. The search is subscribed
   * only after that Completable completes, and an error there skips the search.
   */
  fun issue(order: IssuingOrderData): Completable {
    return bookingRepo.getCancelResult()
      .andThen(buildRequest(order))
  }

}
