/*
 * Builds SeatSelectionViewModel for the seat screen from a CalreNiaDependencies set. create wraps
 * the set, and inject then hands the fragment a factory. That factory passes all ten dependencies
 * plus the requested SegmentId, building a new view model on each create call.
 */
package di

import railway.compartment.CalreNiaFragment
import railway.compartment.SeatSelectionViewModel
import ru.zenvinex.core.main.model.SegmentId

class CalreNiaComponent private constructor(private val deps: CalreNiaDependencies) {

    fun inject(fragment: CalreNiaFragment) {
        fragment.viewModelFactory = object : SeatSelectionViewModel.Factory {
            override fun create(segmentId: SegmentId) = with(deps) {
                SeatSelectionViewModel(
                    priceFormatter, ordersComponent, asyncRouter, allocationStateMapper, segmentActionListener,
                    seatAllocator, guestHostPlaceRule, passengerHostingRule, segmentId, carriageTypesBySegment,
                    railwayTariffCodes,
                )
            }
        }
    }

    companion object {
        fun create(deps: CalreNiaDependencies): CalreNiaComponent = CalreNiaComponent(deps)
    }
}
