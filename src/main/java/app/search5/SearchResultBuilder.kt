/*
 * Turns a flight search response into the ordered item list for a results screen. buildItems is
 * the only public entry. It adds an optional banner, a quick-filter summary and BookingCardTypes,
 * then one view state per outbound group, with a found promo group moved to the front of them. It
 * ends with a trailing item when an rzd carrier is present. Promo lookup matches response warnings
 * against variant ids and is skipped for round trips or when the promo flag is off.
 */
package app.search5

import app.bonus.factory.BonusHowToHolder
import app.booking.ui.BookingCardTypes
import app.holder.ViewHolderDefaults
import app.search.filter.TransfersCountFilter
import booking.search.PromoType
import booking.search.SearchResponse2
import booking.search.SearchVariant
import booking.search.SearchVariantGroup
import flightfilter.QuickFilter
import flightfilter.SearchVariantGroupViewState

class SearchResultBuilder(
    private val searchResult: SearchResponse2,
    private val isItineraryPromoEnabled: Boolean,
    private val isRzdBannerEnabled: Boolean,
    private val shouldShowBaggageFilter: Boolean,
) {

    /**
     * Appends every outbound group in response order with no boosters, and returns the same list
     * it was given.
     */
    private fun addRegularItems(resultList: ArrayList<Any>): List<Any> {
        searchResult.outbound.groups.map { variantGroup ->
            SearchVariantGroupViewState(
                searchVariantGroup = variantGroup,
                searchExtras = searchResult.extras,
                boosters = emptyList()
            )
        }.forEach(resultList::add)

        return resultList
    }

    private fun addPromoItems(
        resultList: ArrayList<Any>,
        promoSearchVariantGroup: SearchVariantGroup,
    ): List<Any> {

        val promoViewModel = SearchVariantGroupViewState(
            searchVariantGroup = promoSearchVariantGroup,
            searchExtras = searchResult.extras,
            boosters = listOf(PromoType.PROMO)
        )

        // The promo group goes first, the remaining groups follow without it
        val items = searchResult.outbound.groups
            .asSequence()
            .filterNot { it == promoSearchVariantGroup }
            .map { it ->
                SearchVariantGroupViewState(
                    searchVariantGroup = it,
                    searchExtras = searchResult.extras,
                    boosters = emptyList()
                )
            }

        // toCollection appends the remaining groups after the promo entry and returns resultList
        // itself, not a copy.
        return items.toCollection(resultList.apply { add(promoViewModel) })
    }

    /**
     * Reads the inbound leg. The baggage flag comes straight from its tariff. The stops flag is
     * true only when every inbound ticket has zero transfers, which also holds when there are no
     * tickets.
     */
    private fun buildSearchSummary(searchResult: SearchResponse2): QuickFilter {
        val baggageIncluded = searchResult.inbound.tariff.onlyWithBaggage.enabled
        val stopsFilterDisabled = searchResult.inbound.getTickets()
            .all { it.transfersCountFilter.count == TransfersCountFilter.TransfersCount.ZERO }
        return QuickFilter(stopsFilterDisabled, baggageIncluded, shouldShowBaggageFilter)
    }

    // A promo group is only looked up for one-way searches with the itinerary promo enabled
    private fun findPromoVariant(): SearchVariantGroup? = if (!isItineraryPromoEnabled || searchResult.isRoundTrip) {
        null
    } else {
        // Picks the first group holding a variant whose id appears among the warnings; with
        // warnings [x] and groups A(ids a) and B(ids x, y), B is chosen.
        searchResult.outbound.groups
    }?.firstNotNullOfOrNull { item ->
        findMatchingAdvertisement(item.variants, searchResult.getWarnings())?.let {
            item
        }
    }

    /**
     * Returns the first warning equal to some variant id, or null; the caller only checks for
     * null.
     */
    private fun findMatchingAdvertisement(variants: List<SearchVariant>, advertisements: List<String>) =
        advertisements.firstOrNull { item ->
            variants.map { it.id }.contains(item)
        }

    fun buildItems(): List<Any> {
        val searchSummary = buildSearchSummary(searchResult)
        // Both item builders append into this list and return it, so resultItems and
        // resultPromoItems end up as the same instance.
        val resultItems = ArrayList<Any>(searchResult.outbound.groups.size + 1)
        // False when the carrier map is empty or no carrier is an rzd one.
        val hasFraudChecks = searchResult.extras.getCarriers()
            .takeIf { it.isNotEmpty() }
            ?.values
            ?.any { it.isRzd } ?: false

        // Header items go in before any group, so they stay on top, with the banner first when
        // enabled.
        if (isRzdBannerEnabled) {
            resultItems.add(BonusHowToHolder)
        }
        resultItems.add(searchSummary)
        resultItems.add(BookingCardTypes)

        // With banner on, a promo found in B, and groups [A, B, C], the list becomes
        // [BonusHowToHolder, summary, BookingCardTypes, B(promo), A, C].
        val resultPromoItems = findPromoVariant()?.let {
            addPromoItems(resultItems, it)
        } ?: addRegularItems(resultItems)

        if (hasFraudChecks) {
            // lastIndex + 1 equals the current size, so ViewHolderDefaults is appended after every
            // group.
            resultItems.add(resultPromoItems.lastIndex + 1, ViewHolderDefaults)
        }

        return resultPromoItems
    }
}
