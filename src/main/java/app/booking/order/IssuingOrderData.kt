/*
 * Carries, as one value of read-only properties, everything gathered for issuing a booking order:
 * the search request, station and transport-type lookups, currency rate and code, chosen segments,
 * applied seats, per-record passenger prices and fares, passengers, payment states and an action
 * string. As a data class, it gets field-wise equality and copy.
 */
package app.booking.order

import booking.checkout.PassengerPrice
import booking.checkout.SeatMap
import app.booking.order2.BookingSearch
import isocodes.CountryCode
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.prebooking.PayState
import ru.zenvinex.api.booking.model.search.SearchRequest
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TransportStation
import value.types.TransportType

/**
 * Seats, passenger prices and selected fares are all keyed by RecordIndex, while countryCode,
 * languageCode, token, tripMetric and both payments may be null.
 */
data class IssuingOrderData(
    val searchRequest: SearchRequest,
    val transportStations: Map<String, TransportStation>,
    val transportModes: Map<Int, TransportType>,
    val currencyRate: Double,
    val currencyCode: CurrencyCode,
    val countryCode: CountryCode?,
    val languageCode: String?,
    val itineraryData: BookingSearch,
    val isRoundTrip: Boolean,
    val justOnePaymentType: Boolean,
    val cabinType: String,
    val token: String?,
    val bookingSegmentList: List<BookingSegmentJson>,
    val railwayAppliedSeats: Map<RecordIndex, SeatMap>,
    val quoteDetailsByRecord: Map<RecordIndex, List<PassengerPrice>>,
    val passengers: List<IssuingOrderPassenger>,
    val isBonusAvailable: Boolean,
    val isSmartSplitAviaWithRailway: Boolean,
    val selectedTariffs: Map<RecordIndex, FareVariantJson>,
    val tripMetric: List<Int>?,
    val firstPayment: PayState?,
    val secondPayment: PayState?,
    val action: String,
)
