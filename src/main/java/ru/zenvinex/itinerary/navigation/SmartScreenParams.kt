package ru.zenvinex.itinerary.navigation

import analytics4.BaseTicketIxreNo
import booking.search.SearchExtras
import booking.search.SearchVariantGroup
import java.io.Serializable

/**
 * What prirera.PrireRaFragment (the smart-route information) is opened for: a booked ticket's
 * route, or a search offer.
 */
sealed class SmartScreenParams : Serializable {

    class SyraNixNavigationEvent(
        val origin: AnalyticsOrigin,
        val destination: BaseTicketIxreNo,
    ) : SmartScreenParams()

    class ItineraryNavigationEvent(
        val offer: SearchVariantGroup,
        val search: SearchExtras,
    ) : SmartScreenParams()
}
