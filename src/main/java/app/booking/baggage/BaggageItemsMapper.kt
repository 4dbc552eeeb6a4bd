/*
 * Turns a passenger's baggage offers and the cart's contents into one of three BaggageState
 * variants for one record and an optional trip. buildBaggageState is the only public entry: it
 * narrows the offered products and the cart's baggage items to that record and trip, and narrows
 * the offers further to the selected fare. If the cart already holds matching baggage, the
 * resulting state totals it. If only offers exist, the cheapest offer is shown; otherwise an
 * unavailable message is built.
 */
package app.booking.baggage

import ancillary4.BaggageProduct
import app.core.text.Text
import app.format.PriceFormatter
import app.travel.state.BaggageState
import ralvenex.BaggagePreSelection
import cart.Cart
import fare.FareRecordId
import resources.StringResources
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex

internal class BaggageItemsMapper(
    private val currencyTool: PriceFormatter
) {
    fun buildBaggageState(
        recordIndex: RecordIndex,
        tripIndex: TripIndex?,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        tariffCount: Int,
        isSameTariffsRecord: Boolean,
        sameTariffsSegmentName: String,
        isEnabled: Boolean,
        selectedTariffId: String?,
        tariffHasBaggage: Boolean,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
    ): BaggageState {
        // Without a selected fare nothing can be matched, so the error state is built with a count
        // of 0, which picks the singular unavailable text.
        selectedTariffId ?: return createEmptyState(0)

        val recordTariffBaggageFree = isFreeBaggageForFare(
            recordIndex, FareRecordId(selectedTariffId), baggageProducts
        )

        val allCartBaggageItems = cart.effectiveItems
            .mapNotNull { it as? BaggageProduct }
        // Cart baggage is matched by record and trip only, not by fare, so items bought under
        // another fare still count here.
        val selectedBaggage = allCartBaggageItems
            .filter {
                it.matchesRecord(recordIndex, tripIndex)
            }

        val fareBaggage = baggageProducts
            .filter {
                it.matchesRecord(recordIndex, tripIndex) &&
                        it.fareRecordId == FareRecordId(selectedTariffId).id
            }

        // Cart items count only when the selected fare also has offers. Cart baggage with no fare
        // offers falls through to the error state, which uses the caller's tariffCount.
        return when {
            fareBaggage.isNotEmpty() && selectedBaggage.isNotEmpty() -> {
                aggregateBaggage(
                    selectedBaggage,
                    isSameBaggageRecord = isSameTariffsRecord && recordTariffBaggageFree,
                    isSingleRecordBaggage = recordTariffBaggageFree,
                    sameTariffsSegmentName = sameTariffsSegmentName
                )
            }

            fareBaggage.isNotEmpty() -> createSingleBaggageState(
                fareBaggage,
                isSameBaggageRecord = isSameTariffsRecord && recordTariffBaggageFree,
                isSingleRecordBaggage = recordTariffBaggageFree,
                zeroBaggageSelectedSet,
                tariffHasBaggage,
                sameTariffsSegmentName,
                isEnabled
            )

            else -> createEmptyState(tariffCount)
        }
    }

    private fun BaggageProduct.matchesRecord(
        recordIndex: RecordIndex,
        tripIndex: TripIndex?
    ): Boolean {
        // The record index is compared by raw value with the product's passenger index, and trip
        // indices must be equal, so a null trip matches only products whose trip is null.
        return this.passengerIndex.value == recordIndex.value &&
                this.tripIndex == tripIndex
    }

    private fun isFreeBaggageForFare(
        recordIndex: RecordIndex,
        fareRecordId: FareRecordId,
        baggageProducts: Collection<BaggageProduct>
    ): Boolean {
        // True when no product of this fare and passenger is tied to a trip, including when there
        // are none at all. For example, two products with a null trip give true, while one product
        // with a trip gives false.
        return baggageProducts
            .filter { it.fareRecordId == fareRecordId.id && it.passengerIndex.value == recordIndex.value }
            .none { it.tripIndex != null }
    }

    private fun findCheapest(baggageItems: Collection<BaggageProduct>): BaggageProduct {
        // minBy throws on an empty collection; the only caller passes fareBaggage after checking
        // that it is not empty. When prices are equal, the first product wins.
        return baggageItems.minBy { it.price.amount }
    }

    private fun createEmptyState(tariffCount: Int): BaggageState.BaggageErrorState {
        val errorTextText = Text.fromResource(
            if (tariffCount > 1) {
                StringResources.baggage_unavailable_for_tariffs
            } else {
                StringResources.baggage_unavailable_for_tariff
            }
        )

        return BaggageState.BaggageErrorState(errorTextText)
    }

    private fun createSingleBaggageState(
        baggageProducts: Collection<BaggageProduct>,
        isSameBaggageRecord: Boolean,
        isSingleRecordBaggage: Boolean,
        zeroBaggageSelectedSet: Set<BaggagePreSelection>,
        tariffHasBaggage: Boolean,
        sameTariffsSegmentName: String,
        isEnabled: Boolean
    ): BaggageState.RalveNexState {
        val cheapest = findCheapest(baggageProducts)

        val baggageTitle = currencyTool.formatPrice(cheapest.price)
        val baggageText = cheapest.bags
        // The offer shows as pre-selected with zero baggage when the set holds a key built from
        // the cheapest product's passenger index value, trip and quantity.
        val isChecked = zeroBaggageSelectedSet.contains(
            BaggagePreSelection(
                recordIndex = RecordIndex(cheapest.passengerIndex.value),
                tripIndex = cheapest.tripIndex,
                passengerIndex = PassengerIndex(cheapest.quantity)
            )
        )

        val price = cheapest.price.amount
        val infoTextText = Text.fromResource(
            if (tariffHasBaggage) {
                StringResources.baggage_info_tariff_has_baggage
            } else {
                StringResources.baggage_info_tariff_no_baggage
            }
        )

        return BaggageState.RalveNexState(
            priceText = baggageTitle,
            bags = baggageText,
            isSameBaggageRecord = isSameBaggageRecord,
            isZeroBaggageSelected = isChecked,
            isSingleRecordBaggage = isSingleRecordBaggage,
            sameTariffsSegmentName = sameTariffsSegmentName,
            isEnabled = isEnabled,
            totalBaggagePrice = price,
            infoText = infoTextText,
        )
    }

    private fun aggregateBaggage(
        selectedBaggageProducts: List<BaggageProduct>,
        isSameBaggageRecord: Boolean,
        isSingleRecordBaggage: Boolean,
        sameTariffsSegmentName: String
    ): BaggageState.SelectedBaggageState {
        return BaggageState.SelectedBaggageState(
            selectedBaggageCount = selectedBaggageProducts.fold(0) { acc, ancillaryItemRef -> acc + ancillaryItemRef.bags.size },
            isSameBaggageRecord = isSameBaggageRecord,
            isSingleRecordBaggage = isSingleRecordBaggage,
            sameTariffsSegmentName = sameTariffsSegmentName,
            totalBaggagePrice = selectedBaggageProducts.fold(0L) { acc, ancillaryItemRef -> acc + ancillaryItemRef.price.amount },
        )
    }
}
