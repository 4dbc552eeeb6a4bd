/*
 * Builds the fare list for one record of a booking, grouped by cabin class: fares from the fares
 * source are grouped by cabin class, each group becomes a CabinClassState key, and each fare
 * becomes an AviaTariffState with a price-difference label and option rows from
 * TariffOptionMapper2. All prices come from totalPrice, which weights each age group's price by
 * that group's passenger count. groupFares needs the booking result and the fare state to be
 * loaded before it is called.
 */
package app.avia.fare

import action.BaseAction as AviaBookingSource
import app.ui.state.StatefulController as AviaFaresSource
import app.format.PriceFormatter
import fare.FareRecordId
import app.search.state.Fare
import app.travel.state.AviaTariffState
import app.travel.state.CabinClassState
import app.traveller.AgeGroup
import app.traveller2.TravellerComponent
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex

class FareGroupMapper(
    private val currencyTool: PriceFormatter,
    passengersSessionComponent: TravellerComponent,
    private val bookingRepository: AviaBookingSource,
    private val aviaFaresRepository: AviaFaresSource,
    private val aviaTariffOptionsUseCase: TariffOptionMapper2,
) {
    private val passengerCounts = passengersSessionComponent.inputStore

    // Price of the fare for all passengers of every age group
    fun Fare.totalPrice(): Long = AgeGroup.entries
        .sumOf { passengerType ->
            priceFor(passengerType).amount * passengerCounts.group.cyleRixSize.getCountFor(passengerType)
        }

    /**
     * Returns the full total when the fare is the minimum itself, otherwise the surcharge over the
     * minimum, halved with integer division on round-trip screens. Example: totals 30000 and 20000
     * give 10000, or 5000 for a round trip; the minimum fare alone gives 20000, or 10000.
     */
    private fun diffPrice(
        currentFareVariant: Fare,
        minFareVariant: Fare,
        isRoundTripUi: Boolean,
    ): Long = if (currentFareVariant.id == minFareVariant.id) {
        currentFareVariant.totalPrice()
    } else {
        currentFareVariant.totalPrice() - minFareVariant.totalPrice()
    }.let { rawDiff ->
        if (isRoundTripUi) rawDiff / 2 else rawDiff
    }

    private fun formatPriceDiff(
        isRoundTripUi: Boolean,
        currentFareVariant: Fare,
        minFareVariant: Fare,
        currency: CurrencyCode,
    ): String {
        val diff = diffPrice(
            currentFareVariant,
            minFareVariant,
            isRoundTripUi,
        )

        // The cheapest fare shows its own price, and every other fare gets a "+ " prefix so that
        // its label reads as a surcharge.
        return if (minFareVariant.id == currentFareVariant.id) {
            currencyTool.formatPrice(
                price = Price(
                    amount = diff,
                    currency = currency,
                ),
            )
        } else {
            "+ " + currencyTool.formatPrice(
                price = Price(
                    amount = diff,
                    currency = currency,
                ),
            )
        }
    }

    @Suppress("LongMethod")
    fun groupFares(
        isRoundTripUi: Boolean,
        recordIndex: Int,
    ): Map<CabinClassState, List<AviaTariffState>> {
        // A missing booking result or fare state throws IllegalStateException instead of returning
        // an empty map.
        val booking = bookingRepository.result
            ?: error("букинг еще не сформировался")

        val fareSearch = aviaFaresRepository.getState()
            ?: error("Тарифы не загружены")

        val currency = booking.currency
        val isFareFound = booking.isFareFound

        val resultMap = mutableMapOf<CabinClassState, List<AviaTariffState>>()
        // Null when no fare is selected for this record index, and then no row is marked selected.
        val selectedFareId = fareSearch.getSelectedFares()[RecordIndex(recordIndex)]?.id
        val records = fareSearch.getFaresForRecord(recordIndex)

        // Fares with a null cabin class form their own group and get an empty id, and the first
        // fare's code names the group.
        records
            .groupBy { it.cabinClass }
            .forEach { (_, fare) ->
                val cabinClassName = fare.first().cabinClass?.name ?: ""
                val fareCode = fare.first().fareCode ?: ""
                val minFare = fare.minBy { it.totalPrice() }.totalPrice()
                val maxFare = fare.minBy { it.totalPrice() }.totalPrice()
                val cabinClassData = CabinClassState(
                    id = cabinClassName,
                    name = fareCode,
                    minPriceInCents = minFare,
                    minPriceText = currencyTool.formatPrice(
                        price = Price(
                            amount = maxFare,
                            currency = currency,
                        ),
                    )
                )
                // When no fare was found in the booking, only the selected fare is kept, so a
                // group without it maps to an empty list.
                val fareList = if (isFareFound) {
                    fare
                } else {
                    fare.filter { fare -> fare.id == selectedFareId }
                }

                // The difference is measured against the cheapest fare of the whole record, not of
                // this cabin group.
                resultMap[cabinClassData] = fareList.map { it ->
                    AviaTariffState(
                        id = FareRecordId(id = it.id.value),
                        titleName = it.name,
                        priceDifferenceText = formatPriceDiff(
                            isRoundTripUi = isRoundTripUi,
                            currentFareVariant = it,
                            minFareVariant = records.minBy { it.totalPrice() },
                            currency,
                        ),
                        options = aviaTariffOptionsUseCase.toOptions(it),
                        isSelected = it.id == selectedFareId,
                        isChangeAvailable = isFareFound,
                    )
                }
            }

        return resultMap
    }
}
