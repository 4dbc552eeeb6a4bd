/*
 * Turns one passenger's baggage offers into a selectable list, with a free option priced at zero
 * first and then every offer in the filtered order. The free option's selection comes from the
 * preselection map keyed by record, trip and passenger. Each offer's selection comes from the
 * product found for that passenger, record and trip.
 */
package baggage5

import app.format.PriceFormatter
import baggage.selector.BaggageProductsSelectorInfo
import baggage4.SelectableBaggageItem
import ralvenex.BaggagePreSelection
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex
import ru.zenvinex.core.main.model.zero

/**
 * Builder for creating SelectableBaggageItem lists from BaggageProductsSelectorInfo.
 */
class BaggageItemBuilder(
    private val currencyTool: PriceFormatter,
) {
    /**
     * Build baggage items list including the zero option and all products for a passenger.
     */
    fun buildBaggageItems(
        baggageState: BaggageProductsSelectorInfo,
        passengerIndex: Int,
        recordIndex: Int,
        tripIndex: TripIndex?,
    ): List<SelectableBaggageItem> {
        val baggageItems = mutableListOf<SelectableBaggageItem>()
        val passenger = PassengerIndex(passengerIndex)

        val filtered = baggageState.filterByPassenger(passenger)

        // Null when nothing is chosen for this passenger, record and trip, in which case no offer
        // is marked selected.
        val selectedProduct = baggageState.findBaggageProduct(passenger, RecordIndex(recordIndex), tripIndex)

        // Only its currency is used, to price the free option, and first() throws when the
        // passenger has no offers.
        val zeroProduct = filtered.first()

        // Add zero option (always index 10)
        baggageItems.add(
            SelectableBaggageItem(
                baggageIndex = 10,
                passengerIndex = passenger,
                baggageOffer = null,
                priceText = currencyTool.formatPrice(
                    Price.Companion.zero(zeroProduct.price.currency), toRoundValue = true
                ),
                isSelected = baggageState.zeroSelectedMap[
                    BaggagePreSelection(RecordIndex(recordIndex), tripIndex, passenger)
                ] ?: false,
            )
        )

        // Add product options (start at index 11)
        filtered.forEachIndexed { index, product ->
            val baggageIndex = index + 11
            // Offer indices follow the list position, so three offers get 11, 12 and 13 after the
            // free option's 10.
            baggageItems.add(
                SelectableBaggageItem(
                    baggageIndex = baggageIndex,
                    passengerIndex = passenger,
                    baggageOffer = product,
                    priceText = currencyTool.formatPrice(product.price, toRoundValue = true),
                    isSelected = selectedProduct?.id == product.id,
                )
            )
        }

        // Returns a read-only copy of the builder list.
        return baggageItems.toList()
    }
}
