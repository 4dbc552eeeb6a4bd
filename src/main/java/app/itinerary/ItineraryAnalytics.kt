/*
 * Declares the itinerary screen's analytics events, one method each. Each carries the params,
 * origin or search context the sender needs to report it.
 */
package app.itinerary

import analytics4.BaseTicketIxreNo
import app.interval.SearchQuery
import app.search.filter.Sorting
import booking.search.PromoType
import booking.search.SearchVariant
import itinerary.params.ItineraryParams
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin

/** Events of the itinerary screen; analytics.SearchResultsAnalytics sends them. */
interface ItineraryAnalytics {
    fun logTicketDetailsView(itineraryParams: ItineraryParams)
    fun logTicketStepView(baseTicketIxreNo: BaseTicketIxreNo, from: AnalyticsOrigin)
    fun logTicketStepSelect(baseTicketIxreNo: BaseTicketIxreNo, from: AnalyticsOrigin)
    fun logFlightTypeChange(from: String, type: FlightType)
    /**
     * The result events share the query, sorting, chosen variant and its position. The booster
     * events add the promo types, and the change event also adds the isSelected flag.
     */
    fun logResultsVariantSelect(searchQuery: SearchQuery, sorting: Sorting, selectedVariant: SearchVariant, position: Int)
    fun logResultsBoosterSelect(searchQuery: SearchQuery, sorting: Sorting, selectedVariant: SearchVariant, position: Int, boosters: List<PromoType>)
    fun logResultsBoosterChange(searchQuery: SearchQuery, sorting: Sorting, selectedVariant: SearchVariant, position: Int, isSelected: Boolean, boosters: List<PromoType>)
}
