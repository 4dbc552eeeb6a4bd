/*
 * Binds one stepper row that counts seats of a given PlacesCountType for a segment. It sets the
 * title and current value and, for enabled items, the range 0 to maxValue. Disabled items keep
 * whatever range the stepper last had. Each bind replaces the change listener, which wraps
 * segmentId and the new value in an action chosen by the item's type.
 */
package railway.seats

import android.view.View
import railway.item.PlacesCountType
import railway.item.StepperRailwayItem
import seat.action.SegmentValueAction2
import seat.action.SegmentValueAction3
import seat.action.SeatAction
import seat.action.SegmentPassengerCount
import seat.action.SegmentSeatCount
import seat.action.SegmentSeatPrice
import seat.action.SegmentValueAction
import text.asText
import adapter.AsyncItemViewHolder
import adapter.Payload
import ru.zenvinex.railway.ui.databinding.ItemBriroLixStepperBinding

internal class SeatsStepperViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<StepperRailwayItem, SeatAction>(root, dispatcher) {

    private val binding by lazy { ItemBriroLixStepperBinding.bind(itemView) }

    override fun onBind(item: StepperRailwayItem, payloads: List<Payload>) {
        with(binding) {
            title.text = item.title.asText(itemView.context)
            // The value is set before the new listener is installed below.
            stepper.countValue = item.value

            if (item.isEnabled) {
                stepper.valueMin = 0
                stepper.valueMax = item.maxValue
                stepper.isEnabled = true
            } else {
                stepper.isEnabled = false
            }

            // Replaces the listener left by a previously bound item, so changes report this item's
            // segment and type.
            stepper.onValueChangedListener = null
            stepper.onValueChangedListener = { value ->
                val segmentOption = when (item.type) {
                    PlacesCountType.COMPARTMENT_LOWER_PLACES_COUNT -> SegmentValueAction(item.segmentId, value)
                    PlacesCountType.COMPARTMENT_UPPER_PLACES_COUNT -> SegmentValueAction2(item.segmentId, value)
                    PlacesCountType.RESERVED_SEATS_LOWER_PLACES_COUNT -> SegmentValueAction3(item.segmentId, value)
                    PlacesCountType.RESERVED_SEATS_UPPER_PLACES_COUNT -> SegmentSeatCount(item.segmentId, value)
                    PlacesCountType.SEDENTARY_AISLE_PLACES_COUNT -> SegmentPassengerCount(item.segmentId, value)
                    PlacesCountType.SEDENTARY_WINDOW_PLACES_COUNT -> SegmentSeatPrice(item.segmentId, value)
                }
                dispatcher(segmentOption)
            }
        }
    }
}
