/*
 * Holds the baggage offers, the cart and a zero-selection map, and applies one passenger's choice
 * to them. updateSelection finds the cart item through findBaggageProduct. It then either removes
 * that item or toggles the chosen offer, and records whether the key is now zero-selected.
 */
package baggage.selector

import ancillary4.BaggageProduct
import ancillary4.ProductOffer
import ralvenex.BaggagePreSelection
import cart.Cart
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex

data class BaggageProductsSelectorInfo(
  val baggageProducts: Collection<BaggageProduct>,
  val cart: Cart,
  val zeroSelectedMap: MutableMap<BaggagePreSelection, Boolean>
) {

  fun filterByPassenger(passengerIndex: PassengerIndex): List<BaggageProduct> {
    // Compares the passed index with each product's quantity, not with the product's
    // passengerIndex.
    return this.baggageProducts.filter { baggageProduct -> baggageProduct.quantity == passengerIndex.value }
  }

  /**
   * Searches only the cart's effective items. A null tripIndex accepts any trip, and the first
   * item whose quantity matches wins.
   */
  fun findBaggageProduct(
    passengerIndex: PassengerIndex,
    recordIndex: RecordIndex,
    tripIndex: TripIndex?
  ) =
    cart.effectiveItems
      .filterIsInstance<BaggageProduct>()
      .filter { it.passengerIndex.value == recordIndex.value }
      .filter { tripIndex == null || it.tripIndex == tripIndex }
      .find { it.quantity == passengerIndex.value }

  fun updateSelection(
    passengerIndex: PassengerIndex,
    recordIndex: RecordIndex,
    tripIndex: TripIndex?,
    baggageId: ProductOffer.OfferId?
  ) {
    val baggageProduct = findBaggageProduct(passengerIndex, recordIndex, tripIndex)
    val baggagePreSelectionKey = BaggagePreSelection(recordIndex, tripIndex, passengerIndex)

    // No offer chosen: the baggage already in the cart is removed and marked as zero-selected
    if (baggageId == null && baggageProduct != null) {
      cart.removeProduct(baggageProduct.id)
      zeroSelectedMap[baggagePreSelectionKey] = true
    } else {
      // Also reached when baggageId is null and nothing is in the cart. If no offer has this id
      // and quantity, the method returns and leaves the cart and the map unchanged.
      val selectedBaggageProduct =
        baggageProducts.find { it.id == baggageId && it.quantity == passengerIndex.value }
          ?: return
      cart.toggleItem(selectedBaggageProduct)
      zeroSelectedMap[baggagePreSelectionKey] = false
    }
  }
}
