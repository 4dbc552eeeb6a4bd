package baggage.helper

import app.booking.step.TravelDetailsStep
import app.selection2.SelectionStore
import baggage.selector.BaggageProductsSelectorInfo
import baggage.selector.BaggageZeroSelectionUpdater

/**
 * Records the passengers of the step that leave with no baggage, so they are not pre-picked again.
 */
class TextureHelper(selections: SelectionStore) {
    private val updater = BaggageZeroSelectionUpdater(selections)

    fun execute(params: TravelDetailsStep, baggageState: BaggageProductsSelectorInfo) =
        updater.resetZeroSelections(params, baggageState)
}
