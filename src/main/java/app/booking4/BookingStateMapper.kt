/*
 * Converts a booking JSON snapshot into a FareSearchState. The result holds the fare variants for
 * each record, prices in the booking's currency, an optional search price difference and the fare
 * selected for each itinerary record. The snapshot must implement the fares, booking info and
 * itinerary views at once, or the result is null. Each fare variant becomes a Fare, and its option
 * list is delegated to FareVariantMapper.
 */
package app.booking4

import app.avia.model.AviaFareId
import app.search.state.Fare
import app.search.state.FareSearchState
import isocodes.CurrencyCode
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.avia_fares.FareVariantJson
import ru.zenvinex.booking.data.network.model.avia_fares.RequiredAncPositionJson
import ru.zenvinex.booking.data.network.model.avia_fares.WithAviaFaresJson
import ru.zenvinex.booking.data.network.model.booking.WithBookingInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.ItinerarySegmentJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.CabinClass
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

object BookingStateMapper {

    fun toBookingState(json: BookingStateJson): FareSearchState? {
        return buildBookingState(json)
    }

    /**
     * Keys come from each segment's own recordIndex field; if two segments share an index,
     * associateBy keeps the later one. The value is null when the segment has no additionalFare.
     */
    private fun mapAdditionalFares(itineraries: List<ItinerarySegmentJson>): Map<RecordIndex, AviaFareId?> {
        return itineraries.associateBy(
            keySelector = { RecordIndex(it.recordIndex) },
            valueTransform = { json -> json.additionalFare?.let(::AviaFareId) }
        )
    }

    private fun mapFareVariants(
        variants: List<List<FareVariantJson>>,
        currency: CurrencyCode
    ): Map<RecordIndex, List<Fare>> {
        // Records are keyed by position in the outer list, not by a field. For example, inner
        // lists of 3 and 1 variants give {0: 3 fares, 1: 1 fare}.
        return variants.withIndex().associateBy(
            keySelector = { RecordIndex(it.index) },
            valueTransform = { indexedOptions ->
                indexedOptions.value.map { jsonOption -> jsonOption.toFareVariant(currency) }
            }
        )
    }

    private fun buildBookingState(bookingState: BookingStateJson): FareSearchState? {
        // The same object is cast to three views, and any failed cast returns null;
        // BookingStateHolder.onRefresh then keeps its old state.
        val json = bookingState as? WithAviaFaresJson ?: return null
        val booking = bookingState as? WithBookingInfoJson ?: return null
        val itinerary = bookingState as? WithItineraryJson ?: return null
        // This one currency code is applied to every price built from this booking.
        val currencyIsoCode = CurrencyCode(booking.currency)

        // For selectedFares, records without an additional fare are dropped. For example, record 0
        // with fare "A" and record 1 with none gives {0: A}.
        return FareSearchState.create(
            token = BookingToken(booking.token),
            searchPriceDifference = json.priceAtSearch?.let { priceAtSearch ->
                FareSearchState.PriceDifference(
                    searchPrice = Price(priceAtSearch.total, currencyIsoCode),
                    difference = Price(priceAtSearch.difference, currencyIsoCode)
                )
            },
            fares = mapFareVariants(
                variants = json.fareVariants,
                currency = currencyIsoCode
            ),
            selectedFares = mapAdditionalFares(itinerary.itinerary).mapNotNull { (record, fare) -> fare?.let { record to it } }.toMap()
        )
    }

    private fun FareVariantJson.toFareVariant(currency: CurrencyCode): Fare {
        // Copies the segment and record indices of a required ancillary position into a FareExtras
        // target.
        fun toRequiredAncPosition(json: RequiredAncPositionJson) = Fare.FareExtras.Target(
            segmentIndex = SegmentIndex(json.segmentIndex),
            recordIndex = RecordIndex(json.recordIndex)
        )
        // A missing cabin class letter stays null, and extras are null when requiredCyrovia is
        // absent.
        return Fare(
            id = AviaFareId(key),
            name = name,
            prices = Fare.FarePrices(
                adultPrice = Price(farePrices.adultPriceAmount, currency),
                childPrice = Price(farePrices.childPriceAmount, currency),
                infantPrice = Price(farePrices.infantPriceAmount, currency)
            ),
            cabinClass = cabinClass?.run(CabinClass.Companion::fromLetterCode),
            fareCode = cabinClassName,
            options = FareVariantMapper(this).tariffOptions(),
            extras = requiredCyrovia?.run {
                // Missing meals or seats lists become empty lists rather than null.
                Fare.FareExtras(
                    meals = meals?.map(::toRequiredAncPosition) ?: emptyList(),
                    aviaSeats = seats?.map(::toRequiredAncPosition) ?: emptyList(),
                )
            },
        )
    }
}
