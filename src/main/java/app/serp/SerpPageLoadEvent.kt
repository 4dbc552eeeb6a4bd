/*
 * Builds the serp.page_load.success analytics event from a search response. It adds route and
 * search params, the outbound variant count, a round-trip flag, the promo booster's position and
 * the vendor list. Everything is put during init, so the event is complete once constructed.
 */
package app.serp

import booking.analytics4.addSearchRoute
import booking.analytics4.addSearchParams
import booking.search.PromoType
import booking.search.SearchResponse2
import booster.callbacks.IndexedBooster
import booster.callbacks.IndexedName
import params.AnalyticsEvent
import serp.boosterName

internal class SerpPageLoadEvent(
    searchState: SearchResponse2,
    boosters: List<IndexedBooster>,
    vendors: List<IndexedName>,
    flexDatesCountDays: Int?
) : AnalyticsEvent() {
    init {
        val searchQuery = searchState.extras.getCurrencies()
        addSearchRoute(searchQuery)
        addSearchParams(searchQuery, flexDatesCountDays)
        // Counts variants across all outbound groups, e.g. groups of 2 and 3 give 5.
        put("tickets", searchState.outbound.groups.sumOf { it.variants.size })
        put("is_serp_filtered", searchState.isRoundTrip)
        // Always a list: one entry when a PROMO booster exists, otherwise empty.
        put("sales_boosters", promoBoosterInfo(boosters)?.let { listOf(it) } ?: emptyList<Map<String, *>>())
        put("vendors", vendorsList(vendors))
    }

    private fun promoBoosterInfo(boosters: List<IndexedBooster>): Map<String, *>? {
        // Only the first PROMO booster counts; its zero-based list position becomes index.
        val index = boosters.indexOfFirst { it.mBooster == PromoType.PROMO }
        if (index == -1) return null
        return buildMap<String, Any?> {
            put("name", boosterName(PromoType.PROMO))
            put("index", index)
        }
    }

    private fun vendorsList(vendors: List<IndexedName>?): List<Map<String, *>> {
        return vendors?.map { vendor: IndexedName ->
            buildMap<String, Any?> {
                put("index", vendor.index)
                put("name", vendor.name)
            }
        } ?: emptyList()
    }

    override val eventName: String get() {
        return "serp.page_load.success"
    }
}
