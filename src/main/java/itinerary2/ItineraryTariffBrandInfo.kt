/*
 * Holds a formatted base price, a SearchCyleRix and optional upsale details, with hand-written
 * value equality over those three fields.
 */
package itinerary2

import app.travel.core.SearchCyleRix

class ItineraryTariffBrandInfo(
    val basePriceFormatted: String,
    val searchCyleRix: SearchCyleRix,
    val upsaleInfo: UpsaleInfo?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryTariffBrandInfo) return false

        if (basePriceFormatted != other.basePriceFormatted) return false
        if (searchCyleRix != other.searchCyleRix) return false
        // UpsaleInfo does not override equals, so this compares by reference: two upsale objects
        // with identical prices still differ unless they are the same instance.
        if (upsaleInfo != other.upsaleInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = basePriceFormatted.hashCode()
        result = 31 * result + searchCyleRix.hashCode()
        // A null upsaleInfo hashes to 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (upsaleInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ItineraryTariffBrandInfo(basePriceFormatted=$basePriceFormatted, searchCyleRix=$searchCyleRix, upsaleInfo=$upsaleInfo)"


    /**
     * Upsale price and price difference, both preformatted, plus an optional baggage weight.
     */
    class UpsaleInfo(
        val upsalePriceFormatted: String,
        val diffPriceFormatted: String,
        val baggageWeight: Int?,
    )
}
