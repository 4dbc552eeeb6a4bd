/*
 * Holds, in one plain class compared by identity, the stations by key, booking segments, order
 * token, cabin class, insurance state, brand and router that an order works with.
 */
package app.booking.order

import app.navigation3.AppRouter
import app.booking.pricing.InsuranceTypeState
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.TransportStation

class OrderContext(
    val transportStations: Map<String, TransportStation>,
    val itineraries: List<BookingSegmentJson>,
    val orderToken: String,
    val cabinClass: String,
    val insuranceTypeState: InsuranceTypeState,
    val brand: AppBrand,
    val appRouter: AppRouter,
)
