/*
 * Shows a segmented control for choosing the first or second storey of a carriage. It checks the
 * button for the currently selected storey and dispatches a StoreyAction with the chosen level and
 * segment id when the user changes it.
 */
package railway.seats

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import seats.StoreysBriroLixAdapterItem
import app.carriage.StoreyLevel
import railway.compartment.RailwayIds
import ru.zenvinex.railway.ui.databinding.ItemBriroLixLevelsBinding
import seat.action.SeatAction
import seat.action.StoreyAction

class LevelsViewHolder(root: View, dispatcher: (SeatAction) -> Unit) :
    AsyncItemViewHolder<StoreysBriroLixAdapterItem, SeatAction>(root, dispatcher) {

    private val binding by lazy {
        ItemBriroLixLevelsBinding.bind(itemView)
    }

    override fun onBind(item: StoreysBriroLixAdapterItem, payloads: List<Payload>) {
        // The listener is cleared first so that the programmatic check below does not dispatch a
        // StoreyAction for the value that was just bound.
        binding.segmentedControl.setOnCheckedChangeListener(null)
        when (item.selectedStorey) {
            StoreyLevel.FIRST -> binding.segmentedControl.check(RailwayIds.firstStoreyButton)
            StoreyLevel.SECOND -> binding.segmentedControl.check(RailwayIds.secondStoreyButton)
            else -> {
                // no selection
            }
        }
        // The listener reads checkedRadioButtonId instead of its callback arguments. Any id other
        // than the two storey buttons dispatches nothing.
        binding.segmentedControl.setOnCheckedChangeListener { _, _ ->
            when (binding.segmentedControl.checkedRadioButtonId) {
                RailwayIds.firstStoreyButton -> dispatch(StoreyAction(StoreyLevel.FIRST, item.segmentId))
                RailwayIds.secondStoreyButton -> dispatch(StoreyAction(StoreyLevel.SECOND, item.segmentId))
            }
        }
    }
}
