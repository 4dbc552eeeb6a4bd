/*
 * Builds the sedentary seat allocation items for one segment as a Flowable merged from three Maybe
 * sources that share the same id, params and passenger count. The aisle and window steppers are
 * always emitted, and each is given passengersCount minus the other's count. The single-row
 * switcher is emitted only for more than one passenger.
 */
package app.seats.availability

import app.core.text.Text
import railway.compartment.RailwayStrings
import railway.item.PlacesCountType
import railway.item.SegmentAdapterItem
import railway.item.StepperRailwayItem
import railway.item.SwitcherRailwayItem
import railway.item.SwitcherType
import ru.zenvinex.core.main.model.SegmentId
import taltarel.SedentaryAllocationParams
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class SedentarySeatSource {

    /**
     * A subscription yields two items for passengersCount 1 or less and three otherwise, rebuilt
     * from params each time.
     */
    fun observe(
        id: SegmentId,
        params: SedentaryAllocationParams,
        passengersCount: Int
    ): Flowable<SegmentAdapterItem> =
        Maybe.mergeArray(
            aislePlacesSource(id, params, passengersCount),
            windowPlacesSource(id, params, passengersCount),
            singlePlacesSource(id, params, passengersCount)
        )

    /**
     * The flag is the inverse of isSingleRow, which the switcher carries as is; e.g. 3 passengers
     * with 2 window places passes 1, with no clamping.
     */
    private fun aislePlacesSource(
        id: SegmentId,
        params: SedentaryAllocationParams,
        passengersCount: Int
    ): Maybe<StepperRailwayItem> =
        Maybe.create { emitter: MaybeEmitter<StepperRailwayItem> ->
            emitter.onSuccess(
                StepperRailwayItem(
                    Text.ofResource(RailwayStrings.AISLE_PLACES_TITLE),
                    params.aislePlacesCount,
                    id,
                    !params.isSingleRow,
                    passengersCount - params.windowPlacesCount,
                    PlacesCountType.SEDENTARY_AISLE_PLACES_COUNT
                )
            )
        }

    /**
     * The same rule with the counts swapped: 3 passengers with 1 aisle place passes 2.
     */
    private fun windowPlacesSource(
        id: SegmentId,
        params: SedentaryAllocationParams,
        passengersCount: Int
    ): Maybe<StepperRailwayItem> =
        Maybe.create { emitter: MaybeEmitter<StepperRailwayItem> ->
            emitter.onSuccess(
                StepperRailwayItem(
                    Text.ofResource(RailwayStrings.WINDOW_PLACES_TITLE),
                    params.windowPlacesCount,
                    id,
                    !params.isSingleRow,
                    passengersCount - params.aislePlacesCount,
                    PlacesCountType.SEDENTARY_WINDOW_PLACES_COUNT
                )
            )
        }

    private fun singlePlacesSource(
        id: SegmentId,
        params: SedentaryAllocationParams,
        passengersCount: Int
    ): Maybe<SwitcherRailwayItem> =
        Maybe.create { emitter: MaybeEmitter<SwitcherRailwayItem> ->
            // A single passenger gets no switcher
            if (passengersCount <= 1) {
                // An empty Maybe drops the switcher from the merge; returning keeps onSuccess from
                // running.
                emitter.onComplete()
                return@create
            }

            // The switcher holds the current isSingleRow, the same value whose inverse is passed
            // to both steppers.
            emitter.onSuccess(
                SwitcherRailwayItem(
                    Text.ofResource(RailwayStrings.SINGLE_PLACES_TITLE),
                    params.isSingleRow,
                    id,
                    SwitcherType.SINGLE_SEDENTARY
                )
            )
        }
}
