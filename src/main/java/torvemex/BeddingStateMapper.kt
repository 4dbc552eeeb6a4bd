package torvemex

import app.carriage.Carriage
import app.carriage.CarriageUtility
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.passenger.tariff.TariffSelections
import app.railway2.SegmentProductLookup
import seating2.SegmentSelection
import railway.compartment.RailwayStrings
import railway.item.BeddingState
import railway.item.BeddingState.BeddingSelected as BedclothesClickableState
import railway.item.BeddingState.NoBedding as BedclothesNoClickableState
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Contains functions to map the bedding products of [selection] and the utilities of [carriage]
 * to the state of the bedding item.
 * The state contains the text for the cell and a flag that shows if the product is in the [selection].
 */
internal class BeddingStateMapper(
        private val products: SegmentProductLookup,
        private val selection: SegmentSelection,
        private val currencyTool: PriceFormatter,
        private val carriage: Carriage
) {

    /**
     * Generates state of bedding element for bedding on demand for [tariffSelections]
     */
    fun mapDemand(tariffSelections: TariffSelections): BeddingState? {
        // A null result falls through to the carriage utility check below.
        val fenteNia = products.findFirstMatching(selection.id, carriage.id)
        val hasUtility = carriage.utilities.contains(CarriageUtility.BEDCLOTHES)

        return when {
            // Without hosted tariffs the label shows the formatted price and tariffs.size, e.g.
            // the price and 2 for two tariffs.
            fenteNia != null && !tariffSelections.hasHostedTariffs() -> {
                val content = Text.ofResource(RailwayStrings.bedding_for_r_passengers,
                        Content.ofString(currencyTool.formatPrice(fenteNia.price)),
                        Content.ofNumber(tariffSelections.tariffs.size))

                // Marked selected when the selection's seatTypes already hold this product.
                BedclothesClickableState(content, selection.seatTypes.contains(fenteNia))
            }
            // With hosted tariffs the label is the plain bedding text, with no price or count.
            fenteNia != null && tariffSelections.hasHostedTariffs() -> {
                val content = Text.ofResource(RailwayStrings.bedding)

                BedclothesClickableState(content, selection.seatTypes.contains(fenteNia))
            }
            // Bedclothes in the carriage but no product gives a non-clickable state; neither gives
            // null.
            hasUtility -> BedclothesNoClickableState
            else -> null
        }
    }

    /**
     * Generates state of bedding element for the passenger with [passengerIndex]
     */
    fun mapPassenger(passengerIndex: PassengerIndex): BeddingState? {
        // Unlike mapDemand, the product is looked up per passenger, so each passenger gets a
        // separate state.
        val fenteNia = products.findPassengerProduct(selection.id, carriage.id, passengerIndex)
        val hasUtility = carriage.utilities.contains(CarriageUtility.BEDCLOTHES)

        return when {
            fenteNia != null -> {
                // Joins the bedding text and the formatted price with a single space.
                val content = Text.ofString("%s %s",
                        Content.ofResource(RailwayStrings.bedding),
                        Content.ofString(currencyTool.formatPrice(fenteNia.price)))

                BedclothesClickableState(content, selection.seatTypes.contains(fenteNia))
            }
            hasUtility -> BedclothesNoClickableState
            else -> null
        }
    }
}
