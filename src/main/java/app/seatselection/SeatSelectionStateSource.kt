/*
 * Exposes the provider's seat-selection states as seats statuses for SeatsStatusSource observers.
 */
package app.seatselection

import seatsstatus.SeatsStatus
import seatsstatusapi.SeatsStatusSource
import io.reactivex.Observable

internal class SeatSelectionStateSource(
    seatSelectionStateProvider: SeatSelectionStateProvider,
) : SeatsStatusSource {
    override fun observeState(): Observable<SeatsStatus> = seatSelectionStateObservable

    // Maps every selection state to the seats status it represents.
    private val seatSelectionStateObservable: Observable<SeatsStatus> =
        seatSelectionStateProvider.stateObservable.map { state ->
            when (state) {
                // Hidden comes from having no available products, so nothing is left to pick.
                SeatSelectionState.Hidden -> SeatsStatus.ALL_SEATS_SELECTED
                is SeatSelectionState.Selected -> state.seatSelectionStatus
            }
        }
}
