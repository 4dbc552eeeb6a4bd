/*
 * One grouped result row with an id, a promo flag, a preformatted price, a carrier count, logos,
 * nullable one-way and return trips, and nullable baggage data; logos accept any LogoItem, such as
 * RailwayLogoUiData.
 */
package app.search.ui

import kotlinx.collections.immutable.ImmutableList

data class SearchVariantGroupItem(

    val groupId: String,
    val hasPromo: Boolean,
    val price: String,
    val marketingOperatingCarriersCount: Int,
    val airlineLogos: ImmutableList<LogoItem>,
    val tripOneWay: TripUiData?,
    val tripReturn: TripUiData?,
    val baggageData: BaggageUiData?
) : SearchResultItem {

    override fun toString(): String {
        return "SearchVariantGroupItem(groupId=$groupId, hasPromo=$hasPromo, price=$price, marketingOperatingCarriersCount=$marketingOperatingCarriersCount, airlineLogos=$airlineLogos, tripOneWay=$tripOneWay, tripReturn=$tripReturn, baggageData=$baggageData)"
    }
}
