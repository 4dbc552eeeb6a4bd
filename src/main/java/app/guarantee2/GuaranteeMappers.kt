/*
 * Turns cart and offer data into the guarantee card state. combineState prefers the guarantee
 * already in the cart and marks it selected. Otherwise it uses the offered guarantee, and it falls
 * back to Unavailable when neither exists. extractGuaranteeProduct finds the cart's guarantee.
 * Both branches build Available through one helper, so the title and price come from the same
 * sources either way.
 */
package app.guarantee2

import ancillary4.GuaranteeProduct
import app.info.content.InformationGuarantee
import app.itinerary3.Itinerary
import app.itinerary3.isTrainAndFlight
import cart.Cart

object GuaranteeMappers {

    fun combineState(
        selectedGuaranteeProduct: GuaranteeProduct?,
        availableGuaranteeProduct: GuaranteeProduct?,
        itinerary: Itinerary,
        description: InformationGuarantee,
    ): GuaranteeState =
        when {
            selectedGuaranteeProduct != null -> selectedGuaranteeProduct.toGuaranteeItem(
                isSelected = true,
                isSmartSplitAviaRailway = itinerary.isTrainAndFlight(),
                description.mainTitle,
            )
            availableGuaranteeProduct != null -> availableGuaranteeProduct.toGuaranteeItem(
                isSelected = false,
                isSmartSplitAviaRailway = itinerary.isTrainAndFlight(),
                description.mainTitle,
            )
            else -> GuaranteeState.Unavailable
        }

    /**
     * Yields the first effective cart item that is a GuaranteeProduct, or null for an empty cart
     * or one without a guarantee.
     */
    fun extractGuaranteeProduct(cart: Cart): GuaranteeProduct? =
        cart.effectiveItems
            .mapNotNull { item ->
                if (item is GuaranteeProduct) {
                    item
                } else {
                    null
                }
            }
            .firstOrNull()

    private fun GuaranteeProduct.toGuaranteeItem(
        isSelected: Boolean,
        isSmartSplitAviaRailway: Boolean,
        title: String,
    ): GuaranteeState =
        GuaranteeState.Available(
            isSelected = isSelected,
            isSmartSplitAviaRailway = isSmartSplitAviaRailway,
            title = title,
            price = this.price,
        )
}
