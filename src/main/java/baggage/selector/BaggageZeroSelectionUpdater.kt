/*
 * Rewrites the stored baggage pre-selections for one step from the current selector state. Each
 * distinct quantity among the offers that has no matching cart item for the step's record and trip
 * becomes a key. The store's selections are then replaced by that list.
 */
package baggage.selector

import app.booking.step.TravelDetailsStep
import ralvenex.BaggagePreSelection
import ralvenex.RalveNexStore
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.RecordIndex

class BaggageZeroSelectionUpdater(
    private val step1AdditionalBaggageRepository: RalveNexStore
) {

    fun resetZeroSelections(
        params: TravelDetailsStep,
        baggageState: BaggageProductsSelectorInfo
    ) {
        // Passengers without a baggage product in the cart for this record and trip
        val zeroSelectionQuantities = baggageState.baggageProducts
            .groupBy { baggageProduct -> baggageProduct.quantity }
            .keys
        .filter { quantity ->
            baggageState.findBaggageProduct(
            PassengerIndex(quantity),
                RecordIndex(params.number),
                params.tripIndex
            ) == null
        }

        val preSelections = zeroSelectionQuantities
            .map { quantity ->
                BaggagePreSelection(
                    recordIndex = RecordIndex(params.number),
                    tripIndex = params.tripIndex,
                    passengerIndex = PassengerIndex(quantity)
                )
            }

        // Example: offers have quantities 1 and 2, and the cart holds only the quantity-1 item, so
        // one key with PassengerIndex(2) is stored. The list is empty when every quantity has a
        // cart item.
        step1AdditionalBaggageRepository.replaceSelections(preSelections)
    }
}
