/*
 * Turns the fare variants of one booking record into tariff rows grouped by cabin class for
 * display. buildTariffGroups reads the record's variants and its selected variant from
 * TariffState. It groups the variants by cabin and prices each cabin header by its cheapest
 * variant. OptionItemMapper then builds each variant's option rows. Every price is a total for the
 * whole party, computed from the passenger counts held in the traveller group that was captured at
 * construction.
 */
package app.booking.baggage

import app.format.PriceFormatter
import app.traveller.AgeGroup
import app.traveller2.TravellerComponent
import app.traveller2.TravellerGroup
import app.travel.state.AviaTariffState
import app.travel.state.CabinClassState
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import tariffs.TariffState

class FareTariffMapper(
    private val currencyTool: PriceFormatter,
    passengersSessionComponent: TravellerComponent,
    private val isRoundTrip: Boolean,
) {
    private val optionMapper = OptionItemMapper()
    /**
     * Only the group is kept here. Its passenger counts are read again on every totalPrice call.
     */
    private val priceCalculator: TravellerGroup = passengersSessionComponent.inputStore.travellerGroup

    /**
     * Returns the full party total when the variant is the reference itself, and otherwise the
     * extra cost over the reference. With 30001 against 20000 the result is 10001.
     */
    private fun priceDifference(
        currentFareVariant: FareVariantJson,
        minFareVariant: FareVariantJson,
    ): Long {
        val difference = if (currentFareVariant.id == minFareVariant.id) {
            totalPrice(currentFareVariant)
        } else {
            totalPrice(currentFareVariant) - totalPrice(minFareVariant)
        }
        // On a round trip the result is halved with Long division, so 10001 becomes 5000 and the
        // remainder is dropped.
        return if (isRoundTrip) difference / 2 else difference
    }

    private fun formatPriceDifference(
        currentFareVariant: FareVariantJson,
        minFareVariant: FareVariantJson,
        currency: String,
    ): String {
        val difference = priceDifference(currentFareVariant, minFareVariant)
        // Only the reference variant shows without the "+ " prefix, so the cheapest row shows its
        // own total and every other row shows a surcharge.
        val sign = if (minFareVariant.id == currentFareVariant.id) {
            ""
        } else {
            "+ "
        }
        return sign + currencyTool.formatPrice(Price(difference, currency))
    }

    /**
     * The when over AgeGroup is exhaustive, so adding an age group requires a price branch here.
     */
    private fun priceForAgeType(fareVariant: FareVariantJson, ageType: AgeGroup) = when (ageType) {
        AgeGroup.ADULT  -> fareVariant.farePrices.adultPriceAmount
        AgeGroup.CHILD  -> fareVariant.farePrices.childPriceAmount
        AgeGroup.INFANT -> fareVariant.farePrices.infantPriceAmount
    }

    /**
     * Returns an empty map when the record has no initial tariffs. Otherwise there is one entry
     * per cabin class found among the record's variants.
     */
    fun buildTariffGroups(
        recordIndex: Int,
        segmentIndex: SegmentIndex,
        tariffState: TariffState,
        currency: String,
        isTariffChangeAvailable: Boolean,
    ): Map<CabinClassState, List<AviaTariffState>> {
        val cabinTariffs = mutableMapOf<CabinClassState, List<AviaTariffState>>()
        // This is null when nothing is selected for the record. In that case no row is checked,
        // and when tariff change is off every cabin list ends up empty.
        val selectedTariffId = tariffState.selectedVariants[RecordIndex(recordIndex)]?.id
        val fareVariants = tariffState.initialTariffs[RecordIndex(recordIndex)]?.fareVariants
        if (fareVariants != null) {
            // groupBy keeps encounter order and never yields an empty group, so first() and minBy
            // below always have an element.
            fareVariants.groupBy { it.cabinClass }
                .forEach { (_, fareVariantList) ->
                    cabinTariffs[CabinClassState(
                        id = fareVariantList.first().cabinClass.orEmpty(),
                        name = fareVariantList.first().cabinClassName.orEmpty(),
                        priceAmount = totalPrice(cheapestVariant(fareVariantList)),
                        priceFormatted = currencyTool.formatPrice(
                            Price(totalPrice(cheapestVariant(fareVariantList)), currency)
                        )
                    )] = fareVariantList.run {
                        // When change is not allowed only the selected variant is kept. A cabin
                        // can then map to an empty list while its header still shows the cabin's
                        // cheapest total.
                        if (isTariffChangeAvailable) this else filter {
                            selectedTariffId == it.id
                        }
                    }.map { fareVariant ->
                        AviaTariffState(
                            id = fareVariant.id,
                            name = fareVariant.name,
                            // Difference is measured against the cheapest variant of the whole record
                            priceFormatted = formatPriceDifference(
                                currentFareVariant = fareVariant,
                                minFareVariant = cheapestVariant(fareVariants),
                                currency = currency,
                            ),
                            options = optionMapper.buildOptionItems(
                                segmentIndex = segmentIndex,
                                selectedTariff = fareVariant,
                            ),
                            isChecked = selectedTariffId == fareVariant.id,
                            canBeSelected = isTariffChangeAvailable,
                        )
                    }
                }
        }
        return cabinTariffs
    }

    /**
     * minBy throws on an empty list, and on a tie it keeps the first minimum.
     */
    fun cheapestVariant(fareVariantList: List<FareVariantJson>): FareVariantJson =
        fareVariantList.minBy(this::totalPrice)

    /**
     * Sums price times passenger count over every age group. With adult 10000, child 7500, two
     * adults, one child and no infants, the total is 27500.
     */
    fun totalPrice(fareVariant: FareVariantJson): Long = AgeGroup.entries.sumOf {
        priceForAgeType(fareVariant, it) * priceCalculator.passengerCounts.countOf(it)
    }
}
