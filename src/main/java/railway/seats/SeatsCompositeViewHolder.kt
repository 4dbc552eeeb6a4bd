/*
 * Renders a passengers list item as a nested RecyclerView whose CompositeAdapter has six
 * delegates. Each delegate ties one passenger or group item class to a layout and a child holder,
 * and forwards child actions to the outer dispatcher. Init attaches the adapter and a
 * PassengersGroupDecorator built from a divider drawable, an item offset and the group padding.
 * onBind walks the payloads in order. A SeatsChangedPayload patches single positions in a copy of
 * the current child list; any other payload replaces the whole list with the item's
 * passengersItems.
 */
package railway.seats

import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import adapter.Payload
import android.view.View
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.delegates2.PassengersGroupDecorator
import seats.PassengersStandardListAdapterItem
import seats.SeatsChangedPayload
import passenger.PassengerStandardAdapterItem
import passenger.PassengerStandardNotPlacedAdapterItem
import passenger.PassengerStandardWithoutPlaceAdapterItem
import passenger.PassengersGroupNegotiationAdapterItem
import passenger.PassengersGroupStandardAdapterItem
import passenger.PassengersStandardGroupNotPlacedAdapterItem
import railway.compartment.RailwayDimens
import railway.compartment.RailwayDrawables
import railway.compartment.RailwayLayouts
import railway.mapping.RailwayTariffCodes
import railway.passenger.seats.GeneralGroupViewHolder
import railway.passenger.seats.NegotiationGroupViewHolder
import railway.passenger.seats.PassengerEmptySeatViewHolder
import railway.passenger.seats.PassengerSeatViewHolder2
import railway.passenger.seats.PassengerWithoutSeatViewHolder
import railway.passenger.seats.StubViewHolder
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengersBinding
import seat.action.SeatAction

class SeatsCompositeViewHolder(
    private val resourcesMapper: RailwayTariffCodes,
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<PassengersStandardListAdapterItem, SeatAction>(root, dispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(root)  {

    /**
     * Lazy; first touched in init, after the adapter initializer above has already run.
     */
    private val binding by lazy { ItemBriroLixPassengersBinding.bind(itemView) }
    /**
     * The adapter picks a delegate by each delegate's itemClass, not by the name of the factory
     * method that built it.
     */
    private val adapter = CompositeAdapter(
            createSeatDelegate(dispatcher),
            createDeckDelegate(dispatcher),
            createCabinDelegate(dispatcher),
            createLayoutDelegate(dispatcher),
            createOptionDelegate(dispatcher),
            createStatusDelegate(dispatcher)
        )

    init {
        // getDimension returns a float in pixels, and toInt truncates it, so 12.75 becomes 12.
        val offset = itemView.resources.getDimension(RailwayDimens.itemOffset).toInt()
        val groupPadding = itemView.resources.getDimension(RailwayDimens.groupPadding).toInt()
        // The decorator is typed to passenger.PassengerItem and receives the same offset for both
        // of its offset arguments.
        val decorator = PassengersGroupDecorator<passenger.PassengerItem>(
            getDrawable(RailwayDrawables.divider),
            offset,
            offset,
            groupPadding
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(decorator)
    }

    private fun bindPassengers(item: PassengersStandardListAdapterItem) {
        adapter.items = item.passengersItems
    }

    /**
     * The patch works on a mutable copy and then reassigns it, because the adapter takes a new
     * list rather than being changed in place. Each (index, item) pair overwrites that position.
     * For example, with 4 rows and the pair (2, X), rows 0, 1 and 3 stay and row 2 becomes X. If
     * two pairs share an index, the later one wins. An index outside the current size makes the
     * list set call throw IndexOutOfBoundsException.
     */
    private fun applySeatUpdate(payload: SeatsChangedPayload) {
        adapter.items = adapter.items.toMutableList().also {
            payload.changedPassengerItemsList.forEach { (index, item) -> it[index] = item }
        }
    }

    /**
     * Items of class PassengerStandardNotPlacedAdapterItem are shown by
     * PassengerEmptySeatViewHolder using the passenger layout.
     */
    private fun createSeatDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.passengerLayout,
        itemClass = PassengerStandardNotPlacedAdapterItem::class.java,
        holderFactory = ::PassengerEmptySeatViewHolder,
        actionDispatcher = dispatcher
    )

    /**
     * Group items without placement use their own layout with a stub holder.
     */
    private fun createDeckDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.groupNotPlacedLayout,
        itemClass = PassengersStandardGroupNotPlacedAdapterItem::class.java,
        holderFactory = ::StubViewHolder,
        actionDispatcher = dispatcher
    )

    /**
     * This is the only delegate whose holder needs the tariff-code mapper, so it uses a lambda
     * instead of a constructor reference.
     */
    private fun createLayoutDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.passengerLayout,
        itemClass = PassengerStandardAdapterItem::class.java,
        holderFactory = { view, defaultDispatcher -> PassengerSeatViewHolder2(resourcesMapper, view, defaultDispatcher)},
        actionDispatcher = dispatcher
    )

    private fun createOptionDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.passengerLayout,
        itemClass = PassengerStandardWithoutPlaceAdapterItem::class.java,
        holderFactory = ::PassengerWithoutSeatViewHolder,
        actionDispatcher = dispatcher
    )

    /**
     * Standard group headers use the group layout with GeneralGroupViewHolder.
     */
    private fun createCabinDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.groupStandardLayout,
        itemClass = PassengersGroupStandardAdapterItem::class.java,
        holderFactory = ::GeneralGroupViewHolder,
        actionDispatcher = dispatcher
    )

    /**
     * Negotiation groups use their own layout with NegotiationGroupViewHolder.
     */
    private fun createStatusDelegate(dispatcher: (SeatAction) -> Unit) = AdapterDelegate(
        itemLayoutRes = RailwayLayouts.groupNegotiationLayout,
        itemClass = PassengersGroupNegotiationAdapterItem::class.java,
        holderFactory = ::NegotiationGroupViewHolder,
        actionDispatcher = dispatcher
    )

    /**
     * Payloads are handled one by one. Several non-seat payloads each rebind the full list, and an
     * empty payload list runs no step at all.
     */
    override fun onBind(
        item: PassengersStandardListAdapterItem,
        payloads: List<Payload>
    ) {
        // Seat change payloads patch single rows; any other payload rebinds the whole list
        payloads.forEach { payload ->
            if (payload is SeatsChangedPayload) applySeatUpdate(payload) else bindPassengers(item)
        }
    }
}
