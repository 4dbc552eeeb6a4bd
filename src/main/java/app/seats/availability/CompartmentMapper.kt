/*
 * Builds the UI items for compartment allocation on one segment: a picker for the compartment
 * type, steppers for upper and lower place counts, and a switch for booking a single compartment.
 * Each item comes from its own Maybe, and mergeCompartmentSources merges the four into one
 * Flowable, so a Maybe that completes empty adds no item. All four read the same
 * CompartmentAllocationParams and passenger count and keep no state between calls.
 */
package app.seats.availability

import app.core.text.Text
import railway.compartment.RailwayStrings
import railway.item.PlacesCountType
import railway.item.PopupPickerRailwayItem
import railway.item.PopupPickerType
import railway.item.SegmentAdapterItem
import railway.item.StepperRailwayItem
import railway.item.SwitcherRailwayItem
import railway.item.SwitcherType
import ru.zenvinex.core.main.model.SegmentId
import taltarel.CompartmentAllocationParams
import taltarel.CompartmentType
import train.mapping.compartmentLabel
import io.reactivex.Flowable
import io.reactivex.Maybe

class CompartmentMapper {
    private fun createPopupPickerSource(
        id: SegmentId,
        params: CompartmentAllocationParams,
    ): Maybe<PopupPickerRailwayItem> = Maybe.create<PopupPickerRailwayItem> { emitter ->
        val type = params.compartmentType?.let { Text.fromResource(it.compartmentLabel()) }
        // When no compartment type is set, the Maybe completes empty, so the picker row is left
        // out rather than shown without a value.
        if (type == null) {
            emitter.onComplete()
        } else {
            // The last flag is true whenever CompartmentType has more than one entry, whatever the
            // current params hold.
            emitter.onSuccess(
                PopupPickerRailwayItem(
                    Text.fromResource(RailwayStrings.compartmentTypeTitle),
                    type,
                    id,
                    PopupPickerType.COMPARTMENT_TYPE_PICKER_POPUP,
                    CompartmentType.entries.size > 1
                )
            )
        }
    }

    /**
     * The fourth argument is the negation of isSingleCompartment, and the fifth is the passenger
     * count minus the lower places already set; for example, 4 passengers with 1 lower place gives
     * 3. This source never completes empty.
     */
    private fun createUpperPlacesSource(
        id: SegmentId,
        params: CompartmentAllocationParams,
        passengersCount: Int,
    ): Maybe<StepperRailwayItem> = Maybe.create<StepperRailwayItem> { emitter ->
        emitter.onSuccess(
            StepperRailwayItem(
                Text.fromResource(RailwayStrings.upperPlacesTitle),
                params.upperPlacesCount,
                id,
                !params.isSingleCompartment,
                passengersCount - params.lowerPlacesCount,
                PlacesCountType.COMPARTMENT_UPPER_PLACES_COUNT
            )
        )
    }

    /**
     * Mirrors the upper stepper, with the fifth argument taken from upperPlacesCount instead: 4
     * passengers with 3 upper places gives 1.
     */
    private fun createLowerPlacesSource(
        id: SegmentId,
        params: CompartmentAllocationParams,
        passengersCount: Int,
    ): Maybe<StepperRailwayItem> = Maybe.create<StepperRailwayItem> { emitter ->
        emitter.onSuccess(
            StepperRailwayItem(
                Text.fromResource(RailwayStrings.lowerPlacesTitle),
                params.lowerPlacesCount,
                id,
                !params.isSingleCompartment,
                passengersCount - params.upperPlacesCount,
                PlacesCountType.COMPARTMENT_LOWER_PLACES_COUNT
            )
        )
    }

    private fun createSingleCompartmentSource(
        id: SegmentId,
        params: CompartmentAllocationParams,
        passengersCount: Int,
    ): Maybe<SwitcherRailwayItem> = Maybe.create<SwitcherRailwayItem> { emitter ->
        if (passengersCount <= 1) {
            // With zero or one passenger the switch is omitted entirely, so it appears only for
            // two or more.
            emitter.onComplete()
        } else {
            emitter.onSuccess(
                SwitcherRailwayItem(
                    Text.fromResource(RailwayStrings.singleCompartmentTitle),
                    params.isSingleCompartment,
                    id,
                    SwitcherType.SINGLE_COMPARTMENT
                )
            )
        }
    }

    /**
     * Each source emits synchronously on subscription, so items come out in the listed order
     * (picker, upper, lower, switch), minus any source that completed empty.
     */
    fun mergeCompartmentSources(
        id: SegmentId,
        params: CompartmentAllocationParams,
        passengersCount: Int,
    ): Flowable<SegmentAdapterItem> = Maybe.mergeArray(
        createPopupPickerSource(id, params),
        createUpperPlacesSource(id, params, passengersCount),
        createLowerPlacesSource(id, params, passengersCount),
        createSingleCompartmentSource(id, params, passengersCount),
    )
}
