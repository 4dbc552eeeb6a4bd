/*
 * Joins booking context, search data and split source into one type. Its helper exposes the
 * BookingContext and BookingSearch static checks with a CompleteBooking parameter, and each call
 * delegates unchanged.
 */
package app.booking.order2

import java.util.Date

import ru.zenvinex.api.booking.model.SplitSource
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson

interface CompleteBooking : BookingContext, BookingSearch, SplitSource {
    object CompleteBookingHelper {
        @JvmStatic
        fun isRussian(k: CompleteBooking): Boolean =
            BookingContext.BookingContextHelper.isRussian(k)

        @JvmStatic
        fun firstDepartureDate(k: CompleteBooking): Date? =
            BookingSearch.BookingSearchHelper.firstDepartureDate(k)

        /**
         * Needs a trip metric with exactly two entries, at least two segments, and the same
         * departure and arrival city name.
         */
        @JvmStatic
        fun isSameCityRoundTrip(k: CompleteBooking): Boolean =
            BookingSearch.BookingSearchHelper.isSameCityRoundTrip(k)

        @JvmStatic
        fun findFareVariants(k: CompleteBooking, i: Int): List<FareVariantJson>? =
            BookingSearch.BookingSearchHelper.findFareVariants(k, i)
    }
}
