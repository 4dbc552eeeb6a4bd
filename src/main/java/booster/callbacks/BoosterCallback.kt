/*
 * Receives booster events over a search: offers with localized names, refresh and loading
 * progress, selection, reset, clearing, removed sort options and route changes.
 */
package booster.callbacks

import app.search.filter.Sorting
import app.interval.SearchQuery
import booking.search.SearchResponse2

interface BoosterCallback {

    fun onBoosterOffers(query: SearchResponse2, threadCreditCurrency: String?, offers: List<IndexedBooster>, localizedNames: List<IndexedName>)

    fun onRefreshStarted(query: SearchResponse2)

    fun onBoosterSelected(offer: SearchQuery, name: Sorting)

    fun onBoosterReset(searchQuery: SearchQuery)

    fun onBoosterCleared(searchQuery: SearchQuery)

    fun onOptionsRemoved(query: SearchResponse2, sortings: List<String>, isLocal: Boolean)

    fun onRouteChanged(query: SearchQuery, type: RouteType, usePromocode: Boolean)

    fun onLoadingFinished(query: SearchResponse2)

    /**
     * Route kind passed to onRouteChanged.
     */
    enum class RouteType {
        DIRECT,
        ONLY_BAGGAGE
    }
}
