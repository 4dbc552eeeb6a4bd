/*
 * Rebuilds a search query from a booking response. Passengers come from its adult count and cabin
 * class from its letter code. Trips are an outbound leg over the first route part, plus a reversed
 * return leg when a second date exists.
 */
package ticket.order.flow

import app.core.DateUtils
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.TripParams
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import ru.zenvinex.api.booking.model.BaseTicketResponse
import java.util.Date

class SearchRequestFactory(
	private val responseJson: BaseTicketResponse,
) {

	private fun createPassengerCount(): SearchCyleRix {
		return SearchCyleRix.create(
			adults = responseJson.searchRequest.passengersCount.adults
		).getOrThrow()
	}

	private fun createSearchParts(startDate: Date, endDate: Date?): List<TripParams> {
		return buildList {
			// Only the first part is read, so an empty parts list throws and any later parts are
			// ignored.
			val travelFrom = LocationCode.parse(responseJson.searchRequest.parts[0].departure)
			val travelTo = LocationCode.parse(responseJson.searchRequest.parts[0].arrival)
			add(TripParams(travelFrom, travelTo, DateInterval.factory.ofDates(startDate)))
			// Return leg goes the opposite way
			if (endDate != null) {
				add(TripParams(travelTo, travelFrom, DateInterval.factory.ofDates(endDate)))
			}
		}
	}

	fun createSearchRequest(): SearchQuery {
		// The !! throws if the response has no outbound departure time, whereas the return time
		// may be null.
		val fromDate = responseJson.toDepartureTime!!
		val backDate = responseJson.backDepartureTime

		// The normalized pair drives both legs: first is the outbound date, and second, possibly
		// null, decides whether a return leg is added.
		val dateRange = DateUtils.normalizeRange(fromDate, backDate)
		val from = dateRange.first
		val back = dateRange.second

		return SearchQuery(
			cyleRix = createPassengerCount(),
			cabinClass = CabinClass2.fromLetterCode(responseJson.searchRequest.options.cabinClass),
			trips = createSearchParts(from, back),
		)
	}
}
