/*
 * Assembles the passenger list for one segment as a single PassengersListItem. Each entry of the
 * selection's tariff map becomes one row via PassengerRowMapper: a FreeChild tariff produces a row
 * tied to its host passenger, and any other tariff produces a regular row. For every row, the
 * hosting rule is queried to decide whether attaching to a host can be offered.
 */
package app.seats.availability

import adapter.DiffItem
import app.passenger.tariff.FreeChild
import app.passengers3.RailwayState
import app.railway.seats.PassengerHostingRule
import railway.item.SegmentAdapterItem
import railway.item.parameterized.PassengersListItem
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import seating2.ParameterizedSegmentSelection
import seating2.PassengerSegment
import io.reactivex.Maybe

class SegmentItemsSource(
    private val defineReadyForHostingPassengersUseCase: PassengerHostingRule,
) {
    /**
     * The Maybe always succeeds; an empty tariff map still emits a list item, with no rows. Rows
     * are sorted by group index and then by index in group, so their order does not follow the
     * map's iteration order.
     */
    fun createSegmentItemsSource(
        state: RailwayState,
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
    ): Maybe<SegmentAdapterItem> = Maybe.create<SegmentAdapterItem> { emitter ->
        emitter.onSuccess(
            PassengersListItem(
                segmentSelection.id,
                buildPassengerItems(state, segment, segmentSelection)
                    .sortedWith(compareBy<DiffItem>({ it.id.groupIndex }, { it.id.indexInGroup })),
            )
        )
    }

    /**
     * Returns true when the second component of the hosting rule's result pair is non-empty for
     * this passenger; the first component is ignored.
     */
    private fun hasReadyForHostingPassenger(
        state: RailwayState,
        passengerIndex: Int,
        segmentId: SegmentId,
    ): Boolean {
        return defineReadyForHostingPassengersUseCase(state, segmentId, PassengerIndex(passengerIndex))
            .second
            .isNotEmpty()
    }

    private fun buildPassengerItems(
        state: RailwayState,
        segment: PassengerSegment,
        selection: ParameterizedSegmentSelection,
    ): List<DiffItem> {
        val rowMapper = PassengerRowMapper(segment, selection)
        return selection.trainInfo
            .tariffs
            .map { (key, tariff) ->
                val passengerIndex = key.value
                // Rows are keyed by the tariff map's own passenger indices, so the row mapper's
                // tariff lookup finds an entry for each. state.passengers must hold an entry at
                // that index and, for FreeChild, at the host's index too.
                if (tariff is FreeChild) {
                    rowMapper.buildHostPassengerRow(
                        guestPassenger = state.passengers[passengerIndex],
                        hostPassenger = state.passengers[tariff.hostIndex.value],
                        isAttachingToHostAvailable = hasReadyForHostingPassenger(
                            state,
                            passengerIndex,
                            selection.id
                        ),
                    )
                } else {
                    rowMapper.buildGuestPassengerRow(
                        passenger = state.passengers[passengerIndex],
                        isAttachingToHostAvailable = hasReadyForHostingPassenger(
                            state,
                            passengerIndex,
                            selection.id
                        ),
                    )
                }
            }
    }
}
