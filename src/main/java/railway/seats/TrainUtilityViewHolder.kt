/*
 * Shows a carriage's utilities as a row of icon buttons rebuilt on each bind, plus a text shown
 * only when buying without a seat is available. ResourceHelper is delegated to a helper built from
 * the root view, and it supplies getDrawable for the icons.
 */
package railway.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import android.widget.ImageButton
import androidx.core.view.isVisible
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.ext2.getLayoutInflater
import railway.compartment.RailwayLayouts
import jalrefen.CarriageUtilitiesItem
import seat.action.SeatAction
import seat.action.UtilityStatesLoaded
import ru.zenvinex.railway.ui.databinding.ItemBriroLixTrainUtilityBinding

class TrainUtilityViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<CarriageUtilitiesItem, SeatAction>(root, dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    private val binding: ItemBriroLixTrainUtilityBinding by lazy {
        ItemBriroLixTrainUtilityBinding.bind(itemView)
    }

    override fun onBind(item: CarriageUtilitiesItem, payloads: List<Payload>) {
        binding.firstText.isVisible = item.isBuyWithoutPlacingOnSeatAvailable

        val layoutInflater = itemView.context.getLayoutInflater()
        // Old buttons are removed first, since otherwise each rebind would append a second set. An
        // empty utilities list leaves the layout empty.
        binding.tagLayout.removeAllViews()

        item.utilities.forEach { utility ->
            layoutInflater.inflate(RailwayLayouts.seats_item_utility, binding.tagLayout, false)
                .also { root ->
                    root.setOnClickListener { onItemClicked(item, it) }
                    (root as ImageButton).setImageDrawable(getDrawable(utility.iconResId))
                    // The view is inflated without attaching and then added here, so each utility
                    // gives exactly one child.
                    binding.tagLayout.addView(root)
                }
        }
    }

    private fun onItemClicked(item: CarriageUtilitiesItem, view: View) {
        // Sends the item's whole utility list, whichever button was tapped.
        dispatcher(UtilityStatesLoaded(item.utilities))
    }

}
