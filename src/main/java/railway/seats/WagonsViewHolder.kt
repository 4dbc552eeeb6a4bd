/*
 * Shows a nested list of carriages and an optional note about differing arrival times. The nested
 * CompositeAdapter is created once per holder. Its single AdapterDelegate turns
 * CarriageAdapterItem entries into BriroLixWagonViewHolder rows and passes them this holder's
 * dispatcher, so their actions reach the same handler. Each onBind only updates the note and
 * replaces the list items.
 */
package railway.seats

import android.view.View
import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import adapter.Payload
import app.carriage2.CarriageAdapterItem
import seats.CarriagePickerBriroLixAdapterItem
import railway.compartment.RailwayDimens
import railway.compartment.RailwayLayouts
import brirolix.BriroLixWagonViewHolder
import ru.zenvinex.railway.ui.databinding.ItemBriroLixWagonsBinding
import seat.action.SeatAction
import text.asText
import ui.dimen.Dimen
import app.lists.ui.SpacingItemDecoration

internal class WagonsViewHolder(root: View, dispatcher: (SeatAction) -> Unit) :
    AsyncItemViewHolder<CarriagePickerBriroLixAdapterItem, SeatAction>(root, dispatcher) {

    private val binding by lazy {
        ItemBriroLixWagonsBinding.bind(itemView)
    }

    /**
     * Properties and init blocks run in declaration order, so this adapter already exists when
     * init attaches it to the list.
     */
    private val adapter = CompositeAdapter(*arrayOf(createWagonsAdapter(dispatcher)))

    /**
     * The adapter and the spacing decoration are attached once at construction. Doing this in
     * onBind would add another decoration on every rebind.
     */
    init {
        binding.run {
            wagonsList.adapter = adapter
            wagonsList.addItemDecoration(
                SpacingItemDecoration(itemView.context, Dimen.ofResource(RailwayDimens.wagonsSpacing), true)
            )
        }
    }

    private fun bindDiffTime(item: CarriagePickerBriroLixAdapterItem) {

        // A null description hides the info view, and a non-null one is shown as its subtitle.
        item.differentArrivalTimeDescription?.let {
            binding.wagonsInfo.visibility = View.VISIBLE
            binding.wagonsInfo.setSubtitle(it)
        } ?: run {
            binding.wagonsInfo.visibility = View.GONE
        }

        // The items are set whether or not the note is shown, replacing the carriages from the
        // previously bound item.
        adapter.setItems(item.carriageItems)
    }

    /**
     * This is called from the adapter property initializer during construction, and it uses only
     * its argument.
     */
    private fun createWagonsAdapter(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.itemBriroLixWagon,
        itemClass = CarriageAdapterItem::class.java,
        holderFactory = ::BriroLixWagonViewHolder,
        actionDispatcher = dispatcher
    )

    override fun onBind(item: CarriagePickerBriroLixAdapterItem, payloads: List<Payload>) {
        bindDiffTime(item)
    }
}
