/*
 * Shows a passengers list item as a nested RecyclerView. The outer holder attaches a
 * CompositeAdapter and a divider decoration to the inner list. On each bind it hands the item's
 * children to that adapter. Each of the two delegates maps an item class to a child holder,
 * inflates the same passenger layout, and forwards child actions to the outer dispatcher. Only the
 * holder for PassengerParamsSelectionAdapterItem receives the tariff-code mapper.
 */
package railway.seats

import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import adapter.Payload
import android.view.View
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.lists.ui.ListDividerDecoration
import railway.item.parameterized.PassengersListItem
import zalnotro.PassengerParamsSelectionAdapterItem
import zalnotro.PassengerParamsSelectionWithoutPlaceAdapterItem
import railway.compartment.RailwayDimens
import railway.compartment.RailwayLayouts
import railway.mapping.RailwayTariffCodes
import railway.passenger.seats.PassengerSeatViewHolder
import railway.passenger.seats.PassengerSeatsViewHolder
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengersBinding
import seat.action.SeatAction
import ui.dimen.Dimen

class PassengersSeatsViewHolder(
    private val resourcesMapper: RailwayTariffCodes,
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<PassengersListItem, SeatAction>(root, dispatcher), ResourceHelper by ResourceHelper.createResourceHelperForView(root) {

    /**
     * Lazy, so the binding is created on first access, which is the init block below.
     */
    private val binding by lazy { ItemBriroLixPassengersBinding.bind(itemView) }

    /**
     * Property initializers and init blocks run in declaration order, so this adapter exists
     * before init assigns it. resourcesMapper is a constructor property, so it is already set when
     * the delegate factories read it.
     */
    private val adapter = CompositeAdapter(
        createPassengerDelegate(dispatcher),
        createSeatTypeDelegate(dispatcher)
    )

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            ListDividerDecoration(itemView.context, dividerMarginHorizontal = Dimen.ofResource(RailwayDimens.groupPadding))
        )
    }

    private fun createPassengerDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.passengerLayout,
        itemClass = PassengerParamsSelectionAdapterItem::class.java,
        holderFactory = { view, defaultDispatcher -> PassengerSeatsViewHolder(resourcesMapper, view, defaultDispatcher)},
        actionDispatcher = dispatcher
    )

    private fun createSeatTypeDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.passengerLayout,
        itemClass = PassengerParamsSelectionWithoutPlaceAdapterItem::class.java,
        holderFactory = ::PassengerSeatViewHolder,
        actionDispatcher = dispatcher
    )

    override fun onBind(item: PassengersListItem, payloads: List<Payload>) {
        // The whole child list is replaced on every bind, and payloads are not inspected.
        adapter.items = item.items
    }
}
