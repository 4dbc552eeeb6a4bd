/*
 * Gathers the ticket data the checkout step works with into one immutable data class: travellers,
 * currency and rate, directions, the original search request, bonus flags and booking segments.
 * Transport modes, passenger prices and applied railway seats are each keyed by RecordIndex.
 */
package booking.checkout

import app.flight.model.Direction
import isocodes.CountryCode
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.search.SearchRequest
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TransportStation
import value.types.TransportType

/**
 * This alias is another name for the same type, not a separate class.
 */
typealias Ticket = Step2Ticket

/**
 * Only transportStations and tripMetric may be null, so callers must handle their absence.
 */
data class Step2Ticket(
    val travellers: List<Traveller>,
    val currencyIsoAlpha3: CurrencyCode,
    val currencyRate: Double,
    val directions: List<Direction>,
    val transportStations: Map<String, TransportStation>?,
    val transportModes: Map<RecordIndex, TransportType>,
    val quoteDetails: Map<RecordIndex, List<PassengerPrice>>,
    val searchRequest: SearchRequest,
    val railwayAppliedSeats: Map<RecordIndex, SeatMap>,
    val isFirstOrder: Boolean,
    val isBonusUsageAllowed: Boolean,
    val isBonusAvailable: Boolean,
    val isBonusTicketRewardAllowed: Boolean,
    val isRoundTrip: Boolean,
    val countryCode: CountryCode,
    val isSmartSplitWithAviaAndRailway: Boolean,
    val tripMetric: List<Int>?,
    val bookingSegmentList: List<BookingSegmentJson>
)
