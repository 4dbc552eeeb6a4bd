/*
 * Carries trip data as one value: currency, bonus and referral availability flags, route cities
 * and arrival code, booking segments, and lookup maps from record indexes to transport types and
 * from string keys to airlines and stations. As a data class it compares and copies by all
 * fourteen properties.
 */
package checkout.summary

import app.transport.codes.LocationCode
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.City
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TransportStation
import value.types.TransportType

data class Step1Ticket(
    val currencyISOAlpha3: CurrencyCode,
    val isBonusAvailable: Boolean,
    val isRefferalsAvailable: Boolean,
    val isBonusTicketRewardAllowed: Boolean,
    val isRoundTrip: Boolean,
    val departureCity: City?,
    val arrivalCity: City?,
    val arrivalCityCode: LocationCode,
    val tripMetric: List<Int>?,
    val bookingSegmentList: List<BookingSegmentJson>,
    val transportModes: Map<RecordIndex, TransportType>,
    val airlines: Map<String, AirlineJson>,
    val transportStations: Map<String, TransportStation>,
    val isSmartSplitAviaRailway: Boolean,
)
