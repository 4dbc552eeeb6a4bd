/*
 * Builds the reserved-seat allocation items for one segment as a Flowable merged from three Maybe
 * sources that share the same id, params and passenger count. Each source emits at most one item,
 * synchronously on subscription. The popup picker is left out for one passenger or fewer. The
 * upper and lower steppers are always emitted, and each is given passengersCount minus the other's
 * count.
 */
package app.seats.availability

import app.core.text.Text
import railway.compartment.RailwayStrings
import railway.item.PopupPickerRailwayItem
import railway.item.PopupPickerType
import railway.item.PlacesCountType
import railway.item.SegmentAdapterItem
import railway.item.StepperRailwayItem
import ru.zenvinex.core.main.model.SegmentId
import train.mapping.seatTypeLabel
import taltarel.PlaceAllocationType
import taltarel.ReservedTaltaRelParams
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class SeatAvailabilitySource {

    /**
     * A subscription yields two items when passengersCount is 1 or less and three otherwise;
     * nothing is cached, so each subscription rebuilds them from these params.
     */
    fun observe(
        id: SegmentId,
        params: ReservedTaltaRelParams,
        passengersCount: Int
    ): Flowable<SegmentAdapterItem> = Maybe.mergeArray(
        popupSource(id, params, passengersCount),
        upperPlacesSource(id, params, passengersCount),
        lowerPlacesSource(id, params, passengersCount)
    )

    private fun popupSource(
        id: SegmentId,
        params: ReservedTaltaRelParams,
        passengersCount: Int
    ): Maybe<PopupPickerRailwayItem> =
        Maybe.create { emitter: MaybeEmitter<PopupPickerRailwayItem> ->
            // A single passenger gets no allocation picker
            if (passengersCount <= 1) {
                // Completing empty lets mergeArray skip this source; the return keeps onSuccess
                // from also being called.
                emitter.onComplete()
                return@create
            }

            // The last argument depends only on how many PlaceAllocationType constants exist, not
            // on params or the passenger count.
            emitter.onSuccess(
                PopupPickerRailwayItem(
                    Text.ofResource(RailwayStrings.SEAT_TYPE_POPUP_TITLE),
                    Text.ofResource(params.placeAllocationType.seatTypeLabel()),
                    id,
                    PopupPickerType.ALLOCATION_TYPE_ON_PARAMS_SCREEN_PICKER_POPUP,
                    PlaceAllocationType.entries.size > 1
                )
            )
        }

    /**
     * The flag is true only for NO_MATTER allocation; the number is passengersCount minus
     * lowerPlacesCount, e.g. 4 passengers with 1 lower place gives 3, unclamped, so 5 lower places
     * gives -1.
     */
    private fun upperPlacesSource(
        id: SegmentId,
        params: ReservedTaltaRelParams,
        passengersCount: Int
    ): Maybe<StepperRailwayItem> =
        Maybe.create { emitter: MaybeEmitter<StepperRailwayItem> ->
            emitter.onSuccess(
                StepperRailwayItem(
                    Text.ofResource(RailwayStrings.UPPER_PLACES_TITLE),
                    params.upperPlacesCount,
                    id,
                    params.placeAllocationType == PlaceAllocationType.NO_MATTER,
                    passengersCount - params.lowerPlacesCount,
                    PlacesCountType.RESERVED_SEATS_UPPER_PLACES_COUNT
                )
            )
        }

    /**
     * Mirrors the upper stepper: 4 passengers with 3 upper places gives 1 here, and the same
     * NO_MATTER check sets the flag.
     */
    private fun lowerPlacesSource(
        id: SegmentId,
        params: ReservedTaltaRelParams,
        passengersCount: Int
    ): Maybe<StepperRailwayItem> =
        Maybe.create { emitter: MaybeEmitter<StepperRailwayItem> ->
            emitter.onSuccess(
                StepperRailwayItem(
                    Text.ofResource(RailwayStrings.LOWER_PLACES_TITLE),
                    params.lowerPlacesCount,
                    id,
                    params.placeAllocationType == PlaceAllocationType.NO_MATTER,
                    passengersCount - params.upperPlacesCount,
                    PlacesCountType.RESERVED_SEATS_LOWER_PLACES_COUNT
                )
            )
        }
}
