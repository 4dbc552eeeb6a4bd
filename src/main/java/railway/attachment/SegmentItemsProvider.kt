/*
 * Assembles the passenger list for one train segment: passengers with no tariff go into a separate
 * "not placed" group, and each host with a place selection gets a header, its own row and its
 * guests' rows. buildGroupedItems picks a factory by the type of the host's place selection and
 * drives it in order: header, then host, then guests. It collects the rows in a LinkedHashMap
 * keyed by ItemIndex, so a repeated id replaces the earlier row instead of adding a duplicate.
 * loadItems then sorts every row by groupIndex and indexInGroup, which puts each header before its
 * group's rows.
 */
package railway.attachment

import adapter.DiffItem.ItemIndex
import app.format.PriceFormatter
import app.orders.di.OrdersComponent
import app.passengers3.RailwayState
import app.railway.seats.PassengerHostingRule
import passenger.PassengerItem
import passenger.PassengerStandardNotPlacedAdapterItem
import passenger.PassengersStandardGroupNotPlacedAdapterItem
import passenger2.Passenger2
import seats.PassengersStandardListAdapterItem
import railway.compartment.RailwayColors
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.toTitleCase
import seating.NegotiationSelection
import seating.ReservedPlacesSelection
import seating.SingleSelection
import seating.UsualPlaceSelection
import seating2.ManualSegmentSelection
import seating2.PassengerSegment
import io.reactivex.Maybe

class SegmentItemsProvider(
    private val currencyTool: PriceFormatter,
    private val defineReadyForHostingPassengersUseCase: PassengerHostingRule,
    private val railwayComponent: OrdersComponent
) {

    /**
     * Maybe.create runs the whole build on subscription and emits one
     * PassengersStandardListAdapterItem through onSuccess. It never completes empty, and an
     * exception thrown while building reaches the subscriber as onError.
     */
    fun loadItems(state: RailwayState, segmentSelection: ManualSegmentSelection): Maybe<PassengersStandardListAdapterItem> =
        Maybe.create { emitter ->
            emitter.onSuccess(
                PassengersStandardListAdapterItem(
                    segmentId = segmentSelection.id,
                    passengersItems = collectAllItems(state, segmentSelection)
                        .sortedWith(
                            compareBy(
                                { it.id.groupIndex },
                                { it.id.indexInGroup })
                        )
                )
            )
        }

    private fun collectAllItems(state: RailwayState, selection: ManualSegmentSelection): List<PassengerItem> {
        val segment = state.seatMap[selection.id]
        // A passenger counts as not placed when its index is not a key of trainInfo.tariffs.
        val notPlaced = state.passengers
            .filterNot { it.index in selection.trainInfo.tariffs.keys }
            .let { buildNotPlacedItems(state, segment, it, selection) }
        val grouped = buildGroupedItems(state, selection)

        // The order of concatenation has no effect, because loadItems re-sorts everything by
        // ItemIndex.
        return notPlaced + grouped
    }

    private fun buildNotPlacedItems(
        state: RailwayState,
        segment: PassengerSegment,
        notPlacedPassengers: List<Passenger2>,
        selection: ManualSegmentSelection
    ): List<PassengerItem> {
        return buildList<PassengerItem> {
            // With no unplaced passengers the whole group is left out, header included.
            if (notPlacedPassengers.isNotEmpty()) {
                // A groupIndex of Int.MAX_VALUE sorts this group after any group with a smaller
                // key, and Int.MIN_VALUE places its header before the rows, which are numbered 0,
                // 1, 2 by list position.
                this += PassengersStandardGroupNotPlacedAdapterItem(
                    id = ItemIndex(Int.MAX_VALUE, Int.MIN_VALUE),
                    groupColorRes = RailwayColors.defaultColorRes
                )

                // A null middle name passes through filterNotNull and joinToString as an empty
                // string before title-casing, so these rows never get a null middleName.
                this += notPlacedPassengers.mapIndexed { index, p ->
                    PassengerStandardNotPlacedAdapterItem(
                        id = ItemIndex(Int.MAX_VALUE, index),
                        groupColorRes = RailwayColors.defaultColorRes,
                        segmentId = selection.id,
                        passengerIndex = p.index,
                        nameAndLastName = p.surnameAndName,
                        middleName = sequenceOf(p.middleName).filterNotNull().joinToString(" ").toTitleCase(),
                        isCardSelected = selection.currentPassengerIndex == p.index,
                        isFreeChildTariffAllowed = segment.isChild(p.birthdate),
                        isAttachingToHostAvailable = hasAvailableGuests(state, p.index, selection.id)
                    )
                }
            }
        }
    }

    private fun buildGroupedItems(
        state: RailwayState,
        selection: ManualSegmentSelection
    ): Collection<PassengerItem> {

        val result = LinkedHashMap<ItemIndex, PassengerItem>()

        // Iterates hosts in the map's own order. The host's index value is used both as its
        // position in state.passengers and as the key for its place selection.
        selection.trainInfo.hostedByPassenger.forEach { (hostIndexBox, guestIndices) ->
            val hostIndex = hostIndexBox.value
            val hostPassenger = state.passengers[hostIndex]

            val placeSelection = selection.tariffSelections.places[PassengerIndex(hostIndex)]
            // The factory class follows the subtype of the host's place selection, and only the
            // NegotiationSelection factory is built without the host passenger. A null selection
            // yields no factory, so neither that host nor its guests get any rows.
            val factory = when (placeSelection) {
                is SingleSelection -> RailwayPlaceItemFactory(placeSelection, hostPassenger, state, selection, railwayComponent.ticketsRepository, railwayComponent, currencyTool)
                is UsualPlaceSelection -> RailwayAttachmentBuilder(placeSelection, hostPassenger, state, selection, railwayComponent.ticketsRepository, railwayComponent, currencyTool)
                is ReservedPlacesSelection -> PassengerItemFactory(placeSelection, hostPassenger, state, selection, railwayComponent.ticketsRepository, railwayComponent, currencyTool)
                is NegotiationSelection -> SeatAttachmentFactory(placeSelection, state, selection, railwayComponent.ticketsRepository, railwayComponent, currencyTool)
                null -> null
            }

            // Hosts whose factories report the same attachmentId get one shared header, created on
            // first sight; later hosts only add their rows to that group.
            if (factory != null) {
                // add host header
                if (result[factory.attachmentId] == null) {
                    result[factory.attachmentId] = factory.createHeaderItem()
                }

                // add host + guests
                result += buildGuestItems(state, hostPassenger, selection.id, guestIndices, factory)
            }
        }

        // The values keep the map's insertion order; the final order is set later by loadItems.
        return result.values
    }

    /**
     * Builds one host row and its guest rows, all under the factory's groupIndex. The caller
     * merges the returned map into its own, and any entry with an equal id replaces the earlier
     * one.
     */
    private fun buildGuestItems(
        state: RailwayState,
        hostPassenger: Passenger2,
        segmentId: SegmentId,
        guestPassengerIndices: Set<PassengerIndex>,
        factory: BaseAttachmentFactory
    ): Map<ItemIndex, PassengerItem> {

        return buildMap<ItemIndex, PassengerItem> {
            val groupIndex = factory.attachmentId.groupIndex
            val groupAttachmentIds = GroupAttachmentIds(groupIndex)

            // add item with host passenger
            groupAttachmentIds.hostAttachmentId(hostPassenger).let { hostAttachmentId ->
                this[hostAttachmentId] = factory.createAttachmentItem(
                    attachmentId = hostAttachmentId,
                    passenger = hostPassenger,
                    isAttachingToHostAvailable = hasAvailableGuests(state, hostPassenger.index, segmentId)
                )
            }

            // add items with guests
            guestPassengerIndices.forEach {
                // Guest index values are also used directly as positions in state.passengers.
                val guestPassenger = state.passengers[it.value]
                groupAttachmentIds.guestAttachmentId(hostPassenger, guestPassenger).let { guestAttachmentId ->
                    this[guestAttachmentId] = factory.createGuestItem(
                        guestId = guestAttachmentId,
                        guestPassenger = guestPassenger,
                        hostPassenger = hostPassenger,
                        isAttachingToHostAvailable = hasAvailableGuests(state, guestPassenger.index, segmentId)
                    )
                }
            }
        }
    }


    /**
     * True when the second element of the pair returned by the hosting rule is non-empty; the
     * first element is not used.
     */
    private fun hasAvailableGuests(state: RailwayState, passengerIndex: PassengerIndex, segmentId: SegmentId): Boolean =
        defineReadyForHostingPassengersUseCase(state, segmentId, passengerIndex).second.isNotEmpty()

    /**
     * Класс для составления идентификаторов аттачментов
     *
     * Хост: groupIndex / host * 100, гость: groupIndex / host * 100 + guest * 10
     */
    private class GroupAttachmentIds(
        private val groupIndex: Int,
    ) {

        // For host index 2 this gives indexInGroup 200. With INDEX_STEP / 10 = 10, a guest with
        // index 3 under that host gets 230, so guests sort right after their host and before the
        // next host at 300. Ids stay distinct and ordered only while guest indices are within
        // 0..9.
        fun hostAttachmentId(host: Passenger2) = ItemIndex(
            groupIndex = groupIndex,
            indexInGroup = host.index.value * INDEX_STEP
        )

        fun guestAttachmentId(host: Passenger2, guest: Passenger2) = ItemIndex(
            groupIndex = groupIndex,
            indexInGroup = host.index.value * INDEX_STEP + guest.index.value * (INDEX_STEP / 10)
        )

        companion object {

            private const val INDEX_STEP = 100
        }
    }

}
