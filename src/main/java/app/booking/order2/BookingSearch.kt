/*
 * Search side of a booking: fare variants grouped by index, the trip metric, a round-trip flag and
 * the booked segments, plus the station lookup inherited from StationCatalog. Static helpers in
 * the nested object work out derived facts from these properties, and the default
 * getFareVariantByIndex delegates to one of them.
 */
package app.booking.order2

import java.util.Date

import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson

interface BookingSearch : StationCatalog {
    val searchFareVariants: List<List<FareVariantJson>>?
    fun getFareVariantByIndex(index: Int): List<FareVariantJson>? = BookingSearchHelper.findFareVariants(this, index)
    val tripMetric: List<Int>?
    val isRoundTrip: Boolean
    val bookingSegmentList: List<BookingSegmentJson>

    object BookingSearchHelper {
        // getOrNull makes a negative or out-of-range index return null instead of throwing, and a
        // null variant list also gives null.
        @JvmStatic
        fun findFareVariants(f: BookingSearch, i: Int): List<FareVariantJson>? =
            f.searchFareVariants?.getOrNull(i)

        // Reads the departure of the first segment in bookingSegmentList; null if the list is
        // empty.
        @JvmStatic
        fun firstDepartureDate(f: BookingSearch): Date? =
            f.bookingSegmentList.firstOrNull()
                ?.departureDateTime

        // Two-leg trip whose first departure and last arrival are in the same known city.
        @JvmStatic
        fun isSameCityRoundTrip(f: BookingSearch): Boolean =
            f.tripMetric != null &&
                f.tripMetric!!.size == 2 &&
                f.bookingSegmentList.size >= 2 &&
                (f.bookingSegmentList.firstOrNull()?.departureAirportCode?.let { departureCode ->
                    f.bookingSegmentList.lastOrNull()?.arrivalAirportCode?.let { arrivalCode ->
                        val departureCity = f.transportStations?.get(departureCode)?.cityName
                        val arrivalCity = f.transportStations?.get(arrivalCode)?.cityName
                        // Both codes must resolve to a non-null city name. Two unknown codes would
                        // give null == null, and the departureCity null check rejects that case.
                        departureCity != null && departureCity == arrivalCity
                    }
                } == true)
    }
}
