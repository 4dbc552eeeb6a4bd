/*
 * Where the itinerary screen's view models send the user: booking a chosen variant, or another
 * screen described by SmartScreenParams.
 */
package itinerary.navigation

import booking.search.Subvariant
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.itinerary.navigation.SmartScreenParams

/** Where the itinerary screen's view models go next. */
interface ItineraryNavigationService {

    /**
     * segmentsPurchase maps each itinerary segment to its seat type; passengersCount is typed Any.
     */
    fun openBooking(
        variantId: String,
        passengersCount: Any,
        segmentsPurchase: Map<ItinerarySegmentIndex, Subvariant.SeatType>,
        languageCode: String,
        currencyCode: String,
        countryCode: String,
    )

    fun navigate(selection: SmartScreenParams)
}
