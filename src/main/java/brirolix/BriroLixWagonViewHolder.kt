/*
 * Renders one railway carriage row and reports taps on it. onBind ignores payloads and sets every
 * field again from the item: the carriage label, seats-left text, service class and selected
 * state. It then sets a click listener that dispatches a CarriageSelectAction for that carriage
 * and segment.
 */
package brirolix

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.carriage2.CarriageAdapterItem
import railway.compartment.RailwayPlurals
import railway.compartment.RailwayStrings
import ru.zenvinex.railway.ui.databinding.ItemBriroLixWagonBinding
import seat.action.CarriageSelectAction
import seat.action.SeatAction

internal class BriroLixWagonViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<CarriageAdapterItem, SeatAction>(root, dispatcher), ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    private val binding: ItemBriroLixWagonBinding by lazy {
        ItemBriroLixWagonBinding.bind(itemView)
    }

    override fun onBind(item: CarriageAdapterItem, payloads: List<Payload>) {
        bindItem(item)
    }

    private fun bindItem(item: CarriageAdapterItem) = with(binding) {
        fourthText.text = itemView.context.getString(RailwayStrings.seat) + " " + item.carriageId.number.value
        // totalSeatsNumber is passed twice, once to pick the plural form and once as the format
        // argument; for example, 3 selects the form for 3 and fills in 3.
        thirdText.text = itemView.context.resources.getQuantityString(RailwayPlurals.seatsLeft, item.totalSeatsNumber, item.totalSeatsNumber)
        secondText.text = item.carriageId.serviceClass.value
        root.isSelected = item.isSelected
        root.setOnClickListener { dispatcher(CarriageSelectAction(item.carriageId, item.segmentId)) }
    }
}
