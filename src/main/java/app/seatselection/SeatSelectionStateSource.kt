package app.seatselection

import seatsstatus.SeatsStatus
import seatsstatusapi.SeatsStatusSource
import we.o_2

internal class SeatSelectionStateSource(
    seatSelectionStateProvider: SeatSelectionStateProvider,
) : SeatsStatusSource {
    override fun observeState(): o_2<SeatsStatus> = seatSelectionStateObservable

    // Maps every selection state to the seats status it represents.
    private val seatSelectionStateObservable: o_2<SeatsStatus> =
        seatSelectionStateProvider.stateObservable.map { state ->
            when (state) {
                // With no products offered there is nothing left to pick, so Hidden reports all
                // seats as selected.
                SeatSelectionState.Hidden -> SeatsStatus.ALL_SEATS_SELECTED
                is SeatSelectionState.Selected -> state.seatSelectionStatus
            }
        }
}
