package ru.zenvinex.itinerary.navigation

import analytics4.BaseTicketIxreNo
import booking.search.PromoType
import booking.search.SearchExtras
import booking.search.SearchVariantGroup
import itinerary.params.ItineraryParams as TicketItinerary
import java.io.Serializable

/**
 * What itinerary.ui.ItineraryFragment shows: a search offer to choose from, or a booked ticket's route.
 */
sealed class ItineraryScreenParams : Serializable {

    class ItineraryParams(
        val offer: SearchVariantGroup,
        val search: SearchExtras,
        val interval: List<PromoType>,
    ) : ItineraryScreenParams()

    class SimpleItineraryParams(
        val offer: TicketItinerary,
        val search: BaseTicketIxreNo,
        val origin: AnalyticsOrigin,
        val changesInfo: ChangesInfo = ChangesInfo(hasChanges = false),
    ) : ItineraryScreenParams()

    /** Whether a booked ticket's route was changed; the screen then shows its changes tag. */
    class ChangesInfo(val hasChanges: Boolean) : Serializable
}
