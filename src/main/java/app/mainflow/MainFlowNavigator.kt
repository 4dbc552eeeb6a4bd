/*
 * Adapts the itinerary module's navigation requests onto the app router. A booking request first
 * resets to the root and then opens search results with the same arguments. Any other itinerary
 * event is sent as an "INFORMATION_SMART" action that carries the event as it is.
 */
package app.mainflow

import app.navigation3.AppRouter
import booking.search.Subvariant
import ru.zenvinex.itinerary.navigation.SmartScreenParams as ItineraryNavigationEvent
import itinerary.navigation.ItineraryNavigationService
import ru.zenvinex.core.main.model.ItinerarySegmentIndex

class MainFlowNavigator(
	private val appRouter: AppRouter
) : ItineraryNavigationService {

	override fun openBooking(
		searchVariantId: String,
		passengersCount: Any,
		carriagesBySegment: Map<ItinerarySegmentIndex, Subvariant.SeatType>,
		languageCode: String,
		currency: String,
		country: String
	) {
		appRouter.resetToRoot()
		appRouter.openSearchResults(
			searchVariantId, passengersCount, carriagesBySegment, languageCode, currency, country
		)
	}

	override fun navigate(selection: ItineraryNavigationEvent) {
		appRouter.action("INFORMATION_SMART", selection)
	}
}
