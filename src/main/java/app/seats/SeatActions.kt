/*
 * Turns a ready railway state plus one user action into a new state in which a single
 * parameterized seat segment has one allocation setting changed. Each function looks up the
 * segment by the action's id in carriageType and requires a ParameterizedSegmentSelection. Most
 * also require one exact params subtype. The function then copies the segment and writes it back
 * with withSelection into selections. Count setters keep the old count when the new one would
 * exceed the passenger count; range setters parse text and either reset bad input to a bound or
 * ignore it.
 */
package app.seats

import app.passengers3.RailwayStateImpl
import app.seatmap.action.SegmentTag
import app.seatmap.action.SegmentValue
import app.seatmap.action.SelectSeatType
import app.seatmap.action.SelectTariffType
import app.seatmap.action.SetAdultCount
import app.seatmap.action.SetAllowChildren
import app.seatmap.action.SetAllowInfants
import app.seatmap.action.SetBaggageCount
import app.seatmap.action.SetContact
import app.seatmap.action.SetInfantCount
import app.seatmap.action.SetLuggageCount
import app.seatmap.action.SetNote
import app.seatmap.action.SetPassengerCount
import app.seatmap.action.SetPetCount
import core.result.Deferred
import seating2.ParameterizedSegmentSelection
import taltarel.AllocationParams
import taltarel.CommonAllocationParams
import taltarel.CompartmentAllocationParams
import taltarel.InvalidAllocationParams
import taltarel.PlaceAllocationType
import taltarel.ReservedTaltaRelParams
import taltarel.SedentaryAllocationParams


// Applies the change to the ready state's data; a change that throws gives a failed state.
private fun <T : Any> Deferred.Ready<T>.mapReadyState(transform: (T) -> T): Deferred<T> = map(transform)

/**
 * Each concrete params type is a separate data class with its own copy, so the new lower limit is
 * set per branch; InvalidAllocationParams has no range to change and throws IllegalStateException
 * instead. No bounds are checked here, so callers decide what values are allowed.
 */
private fun AllocationParams.withLowerRange(newLowerRangeValue: Int): AllocationParams = when (this) {
    is CommonAllocationParams -> copy(lowerRangeLimit = newLowerRangeValue)
    is CompartmentAllocationParams -> copy(lowerRangeLimit = newLowerRangeValue)
    is ReservedTaltaRelParams -> copy(lowerRangeLimit = newLowerRangeValue)
    is SedentaryAllocationParams -> copy(lowerRangeLimit = newLowerRangeValue)
    is InvalidAllocationParams -> error("Некорректное состояние выбора мест по параметрам")
}

/**
 * Same per-type dispatch as withLowerRange but for the upper limit; no check that it stays at or
 * above the lower limit.
 */
private fun AllocationParams.withUpperRange(newUpperRangeValue: Int): AllocationParams = when (this) {
    is CommonAllocationParams -> copy(upperRangeLimit = newUpperRangeValue)
    is CompartmentAllocationParams -> copy(upperRangeLimit = newUpperRangeValue)
    is ReservedTaltaRelParams -> copy(upperRangeLimit = newUpperRangeValue)
    is SedentaryAllocationParams -> copy(upperRangeLimit = newUpperRangeValue)
    is InvalidAllocationParams -> error("Некорректное состояние выбора мест по параметрам")
}

/**
 * Only works on compartment params: any other segment or params type throws IllegalStateException.
 * Both counts are kept as they are when the compartment type changes.
 */
fun Deferred.Ready<RailwayStateImpl>.setSelectedLetter(action: SelectSeatType) = mapReadyState { state ->
    val seg = state.carriageType[action.id] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? CompartmentAllocationParams ?: error("Некорректное состояние выбора мест")

    val newSegment = seg.copy(params = value.copy(
        compartmentType = action.type
    ))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setMinimumSpan(action: SetBaggageCount) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? CompartmentAllocationParams ?: error("Некорректное состояние выбора мест")
    // True when the existing upper count plus the requested lower count still fits the passengers,
    // e.g. 4 passengers, upper 1, count 3 gives 0 and is accepted, while count 4 gives -1 and is
    // rejected.
    val newCount = state.passengers.size - value.upperPlacesCount - action.count >= 0

    // On rejection the previous lower count is kept, so the action is silently ignored rather than
    // clamped.
    val updatedCount = action.count.takeIf { newCount } ?: value.lowerPlacesCount

    val newSegment = seg.copy(params = value.copy(lowerPlacesCount = updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setMaximumSpan(action: SetPassengerCount) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? CompartmentAllocationParams ?: error("Некорректное состояние выбора мест")
    // Mirror of the lower-count check: the requested upper count plus the current lower count must
    // not exceed the passenger count.
    val newCount = state.passengers.size - value.lowerPlacesCount - action.count >= 0

    val updatedCount = action.count.takeIf { newCount } ?: value.upperPlacesCount

    val newSegment = seg.copy(params = value.copy(upperPlacesCount = updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

/**
 * Works on any params subtype because only the shared range properties are read, though
 * withLowerRange still throws for InvalidAllocationParams.
 */
fun Deferred.Ready<RailwayStateImpl>.setLowerBoundText(action: SetNote) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params

    // Each iteration we might reset to default value any incorrect range that user specifies.
    val updatedCount = (try {
        action.value.toInt()
    } catch (e: NumberFormatException) {
        value.lowerRangeLimit
    }).takeIf { it in value.lowerRangeLimitMinValue..value.upperRangeLimit } ?: value.lowerRangeLimitMinValue

    val newSegment = seg.copy(params = value.withLowerRange(updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setLowerBoundValue(action: SetContact) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест по параметрам. Выбран неверный тип размещения")
    // Unlike setLowerBoundText, a non-numeric value returns the state unchanged through the
    // labelled return, and a numeric value is stored with no range check.
    val updatedCount = try { action.value.toInt() } catch (e: NumberFormatException) { return@mapReadyState state }

    val newSegment = seg.copy(params = seg.params.withLowerRange(updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setSeatPreference(action: SelectTariffType) = mapReadyState { state ->
    val seg = state.carriageType[action.id] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? ReservedTaltaRelParams ?: error("Некорректное состояние выбора мест")

    // Choosing NO_MATTER zeroes both the upper and lower counts; any other type keeps both counts
    // as they were.
    val newSegment = seg.copy(params = value.copy(
        placeAllocationType = action.type,
        upperPlacesCount = if (action.type == PlaceAllocationType.NO_MATTER) 0 else value.upperPlacesCount,
        lowerPlacesCount = if (action.type != PlaceAllocationType.NO_MATTER) value.lowerPlacesCount else 0,
    ))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setLeftCount(action: SetInfantCount) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? ReservedTaltaRelParams ?: error("Некорректное состояние выбора мест")
    // Same capacity rule as the compartment lower count but on ReservedTaltaRelParams: requested
    // lower plus current upper must fit the passenger count, else the old lower count stays.
    val newCount = state.passengers.size - value.upperPlacesCount - action.count >= 0

    val updatedCount = action.count.takeIf { newCount } ?: value.lowerPlacesCount

    val newSegment = seg.copy(params = value.copy(lowerPlacesCount = updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setRightCount(action: SetLuggageCount) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? ReservedTaltaRelParams ?: error("Некорректное состояние выбора мест")
    // Requested upper plus current lower must not exceed the passenger count, else the old upper
    // count stays.
    val newCount = state.passengers.size - value.lowerPlacesCount - action.count >= 0

    val updatedCount = action.count.takeIf { newCount } ?: value.upperPlacesCount

    val newSegment = seg.copy(params = value.copy(upperPlacesCount = updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setFrontRowCount(action: SetPetCount) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? SedentaryAllocationParams ?: error("Некорректное состояние выбора мест")
    // The requested aislePlacesCount is checked against the current windowPlacesCount; e.g. 3
    // passengers, window 2, count 2 gives -1, so aislePlacesCount keeps its previous value.
    val newCount = state.passengers.size - value.windowPlacesCount - action.count >= 0

    val updatedCount = action.count.takeIf { newCount } ?: value.aislePlacesCount

    val newSegment = seg.copy(params = value.copy(aislePlacesCount = updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setAisleSeats(action: SetAdultCount) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? SedentaryAllocationParams ?: error("Некорректное состояние выбора мест")
    // The requested windowPlacesCount is checked against the current aislePlacesCount, with the
    // same keep-old-value rule on overflow.
    val newCount = state.passengers.size - value.aislePlacesCount - action.count >= 0

    val updatedCount = action.count.takeIf { newCount } ?: value.windowPlacesCount

    val newSegment = seg.copy(params = value.copy(windowPlacesCount = updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setReservedFlag(action: SetAllowChildren) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? CompartmentAllocationParams ?: error("Некорректное состояние выбора мест")
    val isReserved = action.value

    // Setting the flag to true zeroes both upper and lower counts; setting it to false leaves both
    // counts unchanged.
    val newSegment = seg.copy(params = value.copy(
        isSingleCompartment = isReserved,
        upperPlacesCount = if(action.value) 0 else value.upperPlacesCount,
        lowerPlacesCount = if(!action.value) value.lowerPlacesCount else 0
    ))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setWindowFlag(action: SetAllowInfants) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params as? SedentaryAllocationParams ?: error("Некорректное состояние выбора мест")
    val isOnlyWindow = action.value

    // When the flag is true both aisle and window counts are zeroed; when false both keep their
    // current values.
    val newSegment = seg.copy(params = value.copy(
        isSingleRow = isOnlyWindow,
        aislePlacesCount = if(action.value) 0 else value.aislePlacesCount,
        windowPlacesCount = if(!action.value) value.windowPlacesCount else 0
    ))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setUpperBoundText(action: SegmentValue) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест")
    val value = seg.params

    // Each iteration we might reset to default value any incorrect range that user specifies.
    val updatedCount = (try {
        action.value.toInt()
    } catch (e: NumberFormatException) {
        value.upperRangeLimit
    }).takeIf { it <= value.upperRangeLimitMaxValue && it >= value.lowerRangeLimit } ?: value.upperRangeLimitMaxValue

    val newSegment = seg.copy(params = value.withUpperRange(updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}

fun Deferred.Ready<RailwayStateImpl>.setUpperBoundValue(action: SegmentTag) = mapReadyState { state ->
    val seg = state.carriageType[action.segmentId] as? ParameterizedSegmentSelection ?: error("Некорректное состояние выбора мест по параметрам. Выбран неверный тип размещения")
    // A non-numeric value leaves the state as it was; a numeric one is stored without checking it
    // against the lower limit or the maximum.
    val updatedCount = try { action.value.toInt() } catch (e: NumberFormatException) { return@mapReadyState state }

    val newSegment = seg.copy(params = seg.params.withUpperRange(updatedCount))

    state.copy(selections = state.carriageType.withSelection(newSegment))
}
