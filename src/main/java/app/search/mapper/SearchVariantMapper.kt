/*
 * Converts the variants of a search response into domain SearchVariant objects, using the id-keyed
 * map of travel segments given to the constructor to resolve the segment ids that each trip
 * references. toVariants sends each variant through toVariant, which in turn uses the private
 * helpers for price, baggage, trips and per-segment itineraries. Anything thrown while one variant
 * is converted, such as a segment id missing from the map, is logged and drops only that variant.
 * Subvariants whose name matches no known seat type are left out, and this is not logged.
 */
package app.search.mapper

import booking.search.CountPair
import booking.search.Itinerary
import booking.search.SearchVariant
import booking.search.Subvariant
import booking.search.Subvariant.SeatType
import booking.search.FlightSegment as TravelSegment
import booking.search.Route2
import app.quantity.Capacity as BaggageCapacity
import app.model.TripImpl
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.search.internal.data.network.model.SearchResponse
import ru.zenvinex.search.internal.data.network.model.SearchResponse.VariantJson.BaggageJson
import ru.zenvinex.search.internal.data.network.model.SearchResponse.VariantJson.HandLuggageJson
import ru.zenvinex.search.internal.data.network.model.SearchResponse.VariantJson.PriceJson
import ru.zenvinex.search.internal.data.network.model.SearchResponse.VariantJson.SegmentJson
import ru.zenvinex.search.internal.data.network.model.SearchResponse.VariantJson.SubvariantJson
import ru.zenvinex.search.internal.data.network.model.SearchResponse.VariantJson.SubvariantsBySegmentsJson
import isocodes.CurrencyCode
import logging.ErrorLogger
import kotlin.math.roundToLong

class SearchVariantMapper(
    private val segments: Map<String, TravelSegment>,
    private val errorLogger: ErrorLogger,
) {

    /**
     * Scales by 100 and rounds to the nearest minor unit: 12.5 becomes 1250.
     */
    private fun Float.toMinorUnits(): Long = (this * 100).roundToLong()

    /**
     * The checks run in order, so both values being zero wins first: weight 0 and count 0 gives
     * Unbounded, while weight 0 with a null count falls through to ByWeight(0).
     */
    private fun BaggageJson.toBaggage(): BaggageCapacity {
        return when {
            weight == 0 && count == 0 -> BaggageCapacity.Unbounded
            weight != null && count != null -> BaggageCapacity.ByWeightAndCount(weight, count)
            weight != null -> BaggageCapacity.ByWeight(weight)
            count != null -> BaggageCapacity.ByCount(count)
            else -> BaggageCapacity.Unspecified
        }
    }

    /**
     * Only an exact match of the whole string is recognised; any other spelling, case or padding
     * returns null, and the caller then drops that subvariant.
     */
    private fun String.toSeatType(): SeatType? {
        return when (this) {
            "Сидячий" -> SeatType.SEDENTARY
            "СВ" -> SeatType.LUXURY
            "Купе" -> SeatType.COMPARTMENT
            "Люкс" -> SeatType.SOFT
            "Общий" -> SeatType.SHARED
            "Плацкарт" -> SeatType.RESERVED_SEAT
            "Багажный" -> SeatType.BAGGAGE
            else -> null
        }
    }

    private fun HandLuggageJson.toHandLuggage(): CountPair {
        return CountPair(
            CountPair.Adults(weight),
            CountPair.Children(count),
        )
    }

    /**
     * For example, an amount of 1234.5 becomes 123450 minor units, and the currency string is
     * wrapped as-is.
     */
    private fun PriceJson.toPrice(): Price {
        return Price(
            amount = amount.toMinorUnits(),
            currency = CurrencyCode(currency),
        )
    }

    /**
     * In this function, segments is the receiver's own list of SegmentJson and not the
     * constructor's map; each entry becomes one trip.
     */
    private fun SubvariantsBySegmentsJson.toSubvariantsBySegments(): Itinerary {
        return Itinerary(
            trips = segments.map { it.toSegment() },
            subvariants = subvariants.toSubvariants(),
        )
    }

    private fun List<SubvariantJson>.toSubvariants(): List<Subvariant> {
        return mapNotNull {
            // Subvariants with an unknown seat type are skipped
            val seatType = it.name.toSeatType() ?: return@mapNotNull null
            Subvariant(
                type = seatType,
                totalSeats = Subvariant.TotalSeats(it.totalSeatsLeft),
                price = it.price.toPrice(),
                baggage = it.baggage.toBaggage(),
                handLuggage = it.handLuggage.toHandLuggage(),
            )
        }
    }

    /**
     * Each segment id must be present in the constructor's segment map. A missing id makes
     * checkNotNull throw IllegalStateException. Nothing here catches it, so it reaches toVariant's
     * runCatching and the whole variant is dropped.
     */
    private fun SegmentJson.toSegment(): Route2 {
        return TripImpl(
            segmentIds.map {
                checkNotNull(segments[it]) {
                    "Отсутствует сегмент с идентификатором '$it'"
                }
            },
        )
    }

    /**
     * runCatching wraps every nested helper, so a failure anywhere in price, trip or itinerary
     * conversion is handed to the error logger and turns into null.
     */
    private fun SearchResponse.VariantJson.toVariant(): SearchVariant? = runCatching {
        SearchVariant(
            id = id,
            price = price.toPrice(),
            vacantSeats = seatsLeft,
            baggage = baggage.toBaggage(),
            trips = segments.map { it.toSegment() },
            subvariantBySegments = subvariantsBySegments.map { it.toSubvariantsBySegments() },
        )
    }.onFailure(errorLogger::logError).getOrNull()

    /**
     * The output keeps the input order with failed variants removed; an empty input gives an empty
     * list.
     */
    fun toVariants(variants: List<SearchResponse.VariantJson>): List<SearchVariant> {
        return variants.mapNotNull { it.toVariant() }
    }
}
