package app.itinerary

import java.util.Date

/**
 * NB! don't forget to add/delete custom equals() and hashCode() implementation
 * if class fields was added or deleted
 */
class ItineraryBannerState(val info: BannerInfo? = null) {

    fun hasInfo(): Boolean = info != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryBannerState) return false

        // BannerInfo is a plain class without its own equals, so this compares by reference:
        // separate BannerInfo objects with equal fields differ.
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        // Null info hashes to 0, as the default empty state.
        return info?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ItineraryBannerState(info=$info)"
    }

    class BannerInfo(
        val departureCity: String,
        val arrivalCity: String,
        val acrossTripsCount: Int?,
        val toDepartureTime: Date,
        val backDepartureTime: Date?
    )
}
