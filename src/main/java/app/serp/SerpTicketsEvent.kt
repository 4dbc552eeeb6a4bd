/*
 * Base analytics event describing the shown search-result groups. During construction it puts
 * toward and return leg summaries and a ticket list. Each entry is keyed by a one-based index
 * matching its group's position. Subclasses supply eventName, while the group list, trip type and
 * advertised variant ids determine every param.
 */
package app.serp

import booking.search.Route2
import booking.search.SearchVariant
import booking.search.SearchVariantGroup
import params.AnalyticsEvent
import value.types.TransportType

abstract class SerpTicketsEvent(
    private val variantGroups: List<SearchVariantGroup>,
    private val isOneWayTrip: Boolean,
    private val advertisements: List<String>
) : AnalyticsEvent() {

    init {
        putToward()
        putReturnTrips()
        putTickets()
    }

    private fun putTickets() {
        val tickets = variantGroups.mapIndexed { index, group ->
            val currentAdvertisement: String? = findAdvertisement(group.variants, advertisements)
            buildMap<String, Any?> {
                // One-based, e.g. the third group gets index 3, matching the indexes in toward and
                // return.
                put("index", index + 1)
                put("is_smart", group.getFirstVariant().isSmartSplit())
                put("price", group.getFirstVariant().price.amount.toInt())
                // A group counts as advertised when any of its variant ids appears in
                // advertisements.
                put("sales_boosters", if (currentAdvertisement != null) "advertisement" else null)
                put("baggage_total", baggageTotal(group))
            }
        }
        put("ticket", tickets)
    }

    private fun findAdvertisement(
        variants: List<SearchVariant>,
        advertisements: List<String>
    ): String? {
        // Returns the first advertised id found among the group's variants, or null when none
        // match or the list is empty.
        return advertisements.firstOrNull { variants.map(SearchVariant::id).contains(it) }
    }

    private fun baggageTotal(group: SearchVariantGroup): String? {
        val first = group.getFirstVariant()
        val second = group.variants.getOrNull(1)
        // Price difference of the second variant over the first, e.g. 5200 against 4700 gives
        // "500". An equal price gives "0"; a single-variant group or a cheaper second variant
        // gives null.
        val preferredBaggagePrice: Long? =
            second?.price?.run { this.minus(first.price) }?.amount
        return when {
            preferredBaggagePrice != null && preferredBaggagePrice > 0 -> preferredBaggagePrice.toString()
            preferredBaggagePrice != null && preferredBaggagePrice == 0L -> "0"
            else -> null
        }
    }

    private fun putReturnTrips() {
        // One-way searches send an empty list; otherwise the last trip of each group's first
        // variant is taken as the return leg.
        val returnTrips = if (!isOneWayTrip) {
            variantGroups.mapIndexed { index, group ->
                val trip = group.variants.first().trips.last()
                tripToMap(index, trip)
            }
        } else {
            emptyList()
        }
        put("return", returnTrips)
    }

    private fun putToward() {
        val towardTrips: List<Map<String, Any?>> = variantGroups.mapIndexed { index, group ->
            val trip = group.variants.first().trips.first()
            tripToMap(index, trip)
        }
        put("toward", towardTrips)
    }

    private fun tripToMap(index: Int, trip: Route2): Map<String, Any?> =
        buildMap<String, Any?> {
            put("index", index + 1)
            put("departures", trip.origin.code)
            put("arrivals", trip.destination.code)
            put("travel_time", trip.durationMinutes)
            // Total of all layover minutes on this trip.
            put("transfer_time", trip.layoverMinutes.sum())
            put("transfer_amount", trip.segmentCount)
            // Carrier fields all read the first connection pair: plating and operating use its
            // first element, marketing its second.
            put("plating_carriers", trip.connectionPairs.toList().first().first.value)
            put("marketing_carriers", trip.connectionPairs.toList().first().second.value)
            put("operating_carriers", trip.connectionPairs.toList().first().first.value)
            // Segment transport types joined by underscores, e.g. a train then a plane gives
            // train_avia.
            put("vendors", trip.segments.joinToString("_") { transportName(it.vehicleType) })
        }

    private fun transportName(mode: TransportType): String = when (mode) {
        TransportType.TRAIN -> "train"
        TransportType.AIRPLANE -> "avia"
    }
}
