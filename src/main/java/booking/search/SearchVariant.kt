/*
 * Holds one priced search result with its trips. At construction it derives, once, a concatenated
 * segment-code key, a set of transport types and two city lists. The getters carrierCodes and
 * flightRefs are recomputed on each access and look only at FlightLeg segments. Construction calls
 * trips.first(), so an empty trips list throws.
 */
package booking.search

import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import app.quantity.Capacity as Baggage
import ru.zenvinex.core.main.model.Price
import value.types.TransportCode
import value.types.TransportType
import java.io.Serializable

class SearchVariant(
    val id: String,
    val price: Price,
    val vacantSeats: Int?,
    val baggage: Baggage,
    val trips: List<Route2>,
    val subvariantBySegments: List<Itinerary>
) : Serializable {
    /**
     * Derived in init from trips; it is not compared in equals or hashed.
     */
    val routeKey: String

    val flightIds: Set<TransportType>

    val outboundCities: List<LocationCode>

    val inboundCities: List<LocationCode>

    init {
        // Codes of all segments of all trips, concatenated without a delimiter: each segment's
        // carrier and number (airlineCode), in trip then segment order, so a group holds the
        // variants of the same flights (the card's second variant is their dearer fare).
        val builder = StringBuilder()
        // Flattening keeps trip order and then segment order; for example, trips [[X1, X2], [Y1]]
        // give "X1X2Y1".
        for (code in trips.asSequence().map { trip -> trip.segments.asSequence().map { it.airlineCode } }.flatten()) {
            builder.append(code)
        }
        routeKey = builder.toString()

        // The set drops duplicates across trips, so a transport type shared by two trips appears
        // once.
        flightIds = trips.flatMap { it.transportTypes }.toSet()

        // Holds the first trip's origin and, when there is more than one trip, the last trip's
        // destination, each only if that trip has multiple carriers. For example, with two trips
        // where only the second has multiple carriers, the list is [last destination].
        outboundCities = buildList {
            if (trips.first().hasMultipleCarriers) {
                add(trips.first().origin)
            }
            // The size check stops a single trip from being used twice, since first and last are
            // then the same trip.
            if (trips.size > 1 && trips.last().hasMultipleCarriers) {
                add(trips.last().destination)
            }
        }

        // Mirror of outboundCities with the ends swapped: the first trip's destination and the
        // last trip's origin, under the same conditions.
        inboundCities = buildList {
            if (trips.first().hasMultipleCarriers) {
                add(trips.first().destination)
            }
            if (trips.size > 1 && trips.last().hasMultipleCarriers) {
                add(trips.last().origin)
            }
        }
    }

    fun isSmartSplit(): Boolean {
        return trips.any { it.isSmartSplit }
    }

    val carrierCodes: List<CarrierCode>
        get() {
            val codes = ArrayList<CarrierCode>()
            for (trip in trips) {
                // Adds one code per FlightLeg segment, built from carrierName; duplicates are
                // kept.
                codes.addAll(trip.segments.filterIsInstance<FlightLeg>().map { CarrierCode(it.carrierName) })
            }
            return codes
        }

    /**
     * Список перелетов в варианте. То есть ссылки на перелеты
     */
    val flightRefs: List<TransportCode>
        get() {
            // Trips without any FlightLeg segment are skipped. distinct removes repeats only
            // within a trip, so a code present in two trips appears twice.
            return trips
                .filter { trip -> trip.segments.filterIsInstance<FlightLeg>().isNotEmpty() }
                .flatMap { it.transportCodes.distinct() }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchVariant) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (price != other.price) {
            return false
        }
        if (vacantSeats != other.vacantSeats) {
            return false
        }
        if (baggage != other.baggage) {
            return false
        }
        if (trips != other.trips) {
            return false
        }
        return subvariantBySegments == other.subvariantBySegments
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + price.hashCode()
        // A null seat count hashes as 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (vacantSeats?.hashCode() ?: 0)
        result = 31 * result + baggage.hashCode()
        result = 31 * result + trips.hashCode()
        result = 31 * result + subvariantBySegments.hashCode()
        return result
    }

    override fun toString(): String {
        return ("SearchVariant(id=" + id + ", price=" + price + ", vacantSeats=" + vacantSeats + ", baggage=" + baggage
                + ", trips=" + trips + ", subvariantBySegments=" + subvariantBySegments + ")")
    }
}
