/*
 * Adapts ItineraryNavigationService calls onto an AuthNavigator, passing each selection to
 * showCountrySelection unchanged.
 */
package app.navigation2

import app.navigation10.AuthNavigator
import booking.search.Subvariant
import ru.zenvinex.itinerary.navigation.SmartScreenParams as ItineraryNavigationEvent
import itinerary.navigation.ItineraryNavigationService
import ru.zenvinex.core.main.model.ItinerarySegmentIndex

class SearchRouterAdapter(
    private val router: AuthNavigator,
) : ItineraryNavigationService {

    override fun openBooking(
        searchVariantId: String,
        passengersCount: Any,
        carriagesBySegment: Map<ItinerarySegmentIndex, Subvariant.SeatType>,
        languageCode: String,
        currency: String,
        country: String,
    ) {
    }

    /**
     * ItineraryNavigationEvent is an import alias for SmartScreenParams, so the router receives a
     * SmartScreenParams instance as is.
     */
    override fun navigate(selection: ItineraryNavigationEvent) {
        router.showCountrySelection(selection)
    }

}
