package app.search.items

import app.format.PriceFormatter
import app.quantity.Capacity
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import itinerary2.CarriageSelection
import itinerary2.ItineraryTariffBrandInfo
import booking.search.SearchVariant
import ru.zenvinex.core.main.model.Price

class PriceSummaryMapper(
    private val currencyTool: PriceFormatter,
) {

    /**
     * Upsale info is filled only when the base variant has no baggage and a second variant at
     * index 1 carries some; otherwise it stays null. For a base of 5000 and a baggage price of
     * 6200, the difference shown is 1200. A train sold by carriage class is priced in the classes
     * chosen for its trips.
     */
    fun map(params: ItineraryParamsHolder.ItineraryParams, selectedCarriages: List<CarriageSelection> = emptyList()): ItineraryTariffBrandInfo {
        val searchVariant = params.offer.getFirstVariant()
        val searchVariantBaggage = params.offer.variants.getOrNull(1)
        return if (
            searchVariant.baggage.isEmpty() &&
            searchVariantBaggage != null &&
            searchVariantBaggage.baggage.isEmpty().not()
        ) {
            ItineraryTariffBrandInfo(
                basePriceFormatted = formatPrice(searchVariant.price),
                searchCyleRix = params.search.getCurrencies().cyleRix,
                upsaleInfo = ItineraryTariffBrandInfo.UpsaleInfo(
                    upsalePriceFormatted = formatPrice(searchVariantBaggage.price),
                    diffPriceFormatted = formatPrice(searchVariantBaggage.price - searchVariant.price),
                    baggageWeight = when (val baggageCapacity = searchVariantBaggage.baggage) {
                        is Capacity.ByWeight -> baggageCapacity.weight
                        is Capacity.ByWeightAndCount -> baggageCapacity.weight
                        is Capacity.ByCount -> null
                        is Capacity.Unspecified -> null
                        is Capacity.Unbounded -> null
                    }
                ),
            )
        } else {
            ItineraryTariffBrandInfo(
                basePriceFormatted = formatPrice(carriagesPrice(searchVariant, selectedCarriages) ?: searchVariant.price),
                searchCyleRix = params.search.getCurrencies().cyleRix,
                upsaleInfo = null,
            )
        }
    }

    /**
     * Same condition as in map; keep both in sync so this answer matches whether upsale info
     * exists.
     */
    fun hasTransferSummary(params: ItineraryParamsHolder.ItineraryParams): Boolean {
        val searchVariant = params.offer.getFirstVariant()
        val searchVariantBaggage = params.offer.variants.getOrNull(1)
        return searchVariant.baggage.isEmpty() &&
            searchVariantBaggage != null &&
            searchVariantBaggage.baggage.isEmpty().not()
    }

    private fun formatPrice(price: Price): String = currencyTool.formatPrice(price)

    /**
     * The sum of the chosen carriage class's price of each trip (a selection's count is its trip), or null unless
     * every trip has a class chosen that it sells.
     */
    private fun carriagesPrice(variant: SearchVariant, selected: List<CarriageSelection>): Price? {
        if (selected.isEmpty()) return null
        return variant.subvariantBySegments.mapIndexed { trip, itinerary ->
            val type = selected.firstOrNull { it.count == trip }?.type ?: return null
            itinerary.subvariants.firstOrNull { it.type == type }?.price ?: return null
        }.reduceOrNull { sum, price -> sum + price }
    }

    /**
     * Unbounded counts as no baggage here, same as Unspecified, while ByCount counts as baggage
     * even without a weight.
     */
    private fun Capacity.isEmpty(): Boolean = this is Capacity.Unspecified || this is Capacity.Unbounded
}
