/*
 * Streams the baggage selector state for one travel-details step. observeBaggageSelector combines
 * the offers, the cart, the reservation flag and the stored pre-selections. On each emission,
 * buildSelectorInfo narrows the offers to this step. Unless the booking is reserved, it also
 * pre-fills the cart and the store and builds the zero-selection map.
 */
package baggage.selector

import app.booking.step.TravelDetailsStep
import ancillary4.BaggageProduct
import baggage5.BaggageSorting
import ralvenex.BaggagePreSelection
import ralvenex.RalveNexStore
import cart.Cart
import optional.Optional
import optional.OptionalFactory
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.RecordIndex
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import ticket.Step1TicketRepo
import io.reactivex.functions.Function4
import io.reactivex.Observable

class BaggageProductsSelectorUseCase(
  private val productsRepo: ProductSearchApi,
  private val cartProviderRepository: SearchResultsSource,
  private val step1TicketRepo: Step1TicketRepo,
  private val step1AdditionalBaggageRepository: RalveNexStore
  ) {

    private fun buildSelectorInfo(
        params: TravelDetailsStep,
        baggageProducts: Collection<BaggageProduct>,
        cart: Cart,
        isReserved: Boolean,
        step1BaggageZeroSelections: Set<BaggagePreSelection>
    ): BaggageProductsSelectorInfo {

    // Keys are the distinct quantities among all products. Each value is the whole collection
    // filtered for that quantity and this step, then sorted, so a key can end up with an empty
    // list.
    val baggageByPassengerQuantity = baggageProducts
      .groupBy { baggageProduct -> baggageProduct.quantity }
      .mapValues { (passengerIndex, _) ->
          with(BaggageSorting) { filterForPassenger(baggageProducts, params, passengerIndex).sortBaggage() }
      }

    val zeroSelectedMap = mutableMapOf<BaggagePreSelection, Boolean>()
    // When reserved, the cart and the store are left alone and the map stays empty.
    if (!isReserved) {
      baggageByPassengerQuantity.forEach { (passengerIndex, allBaggage) ->
        val baggageForPreFill = allBaggage.find { cart.effectiveItems.contains(it) }
        // The key uses params.tripIndex, while the product filter compares
        // params.productTripIndex.
        val baggagePreSelectionKey = BaggagePreSelection(
          recordIndex = RecordIndex(params.number),
          tripIndex = params.tripIndex,
          passengerIndex = PassengerIndex(passengerIndex),
        )
        val fromStep1Selection = step1BaggageZeroSelections.contains(baggagePreSelectionKey)
        // Nothing of this passenger in the cart: the first option, if any, is added unless the key is already selected
        if (baggageForPreFill == null) {
          if (!fromStep1Selection && allBaggage.isNotEmpty()) {
            cart.toggleItem(allBaggage.first())
            step1AdditionalBaggageRepository.addSelection(baggagePreSelectionKey)
          }

          // Example: there is no cart item for quantity 2. If its key is already stored, the value
          // is true and nothing is pre-filled. Otherwise the first sorted offer is toggled, the
          // key is stored, and the value is false.
          zeroSelectedMap[baggagePreSelectionKey] = fromStep1Selection
        } else {
          zeroSelectedMap[baggagePreSelectionKey] = false
        }
      }
    }

    // Only the filtered, sorted offers are passed on, in the groups' first-seen order.
    return BaggageProductsSelectorInfo(baggageByPassengerQuantity.values.flatten(), cart, zeroSelectedMap)
  }

  private fun filterForPassenger(
    productCollection: Collection<BaggageProduct>,
    params: TravelDetailsStep,
    passengerIndex: Int
  ): List<BaggageProduct> {
    // All four fields must match. Here passengerIndex is the quantity key, and the step number is
    // compared with the product's passengerIndex.
    return productCollection.filter {
      it.fareRecordId == params.fareRecordId &&
        it.passengerIndex.value == params.number &&
        it.tripIndex == params.productTripIndex &&
        it.quantity == passengerIndex
    }
  }

  fun observeBaggageSelector(params: TravelDetailsStep): Observable<Optional<BaggageProductsSelectorInfo>> {
      // combineLatest emits only after every source has emitted once, and then on every later
      // emission of any source. So buildSelectorInfo and its writes to the cart and the store run
      // again each time.
      return Observable.combineLatest(
          productsRepo.observeProducts(BaggageProduct::class.java),
          cartProviderRepository.observeResults(),
          step1TicketRepo.observeIsReserved(),
          step1AdditionalBaggageRepository.selectionsFlow(),
          Function4 { baggageProductCollection, maybeCart, isReserved, preSelections ->
              val collection = baggageProductCollection.itemsView
              val cart = maybeCart.getOrNull()
              // A missing items view or cart yields an empty Optional rather than an error.
              val baggageInfo = if (collection != null && cart != null) {
                  buildSelectorInfo(
                      params,
                      collection,
                      cart,
                      isReserved,
                      preSelections
                  )
              } else {
                  null
              }

              return@Function4 OptionalFactory.of(baggageInfo)
          }
      )
    }
}
