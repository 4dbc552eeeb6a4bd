/*
 * Serializable data holder for one segment of a record: its route codes, record and segment
 * indices, meal payment type, return-trip flag, per-passenger meal limit, passengers with their
 * chosen meals and currency, plus a derived routeKey.
 */
package app.additions.meal

import isocodes.CurrencyCode
import java.io.Serializable
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

/**
 * Because routeKey is declared in the body rather than the constructor, it is left out of the
 * generated equals, hashCode, copy and toString.
 */
data class SegmentWithMealAndPassengers(
    val departureCode: String,
    val arrivalCode: String,
    val recordIndex: RecordIndex,
    val segmentIndex: SegmentIndex,
    val mealType: MealPaymentType,
    val isFirstSegmentOfBackTrip: Boolean,
    val maxMealsCountPerPassenger: Int,
    val directionFromTo: String,
    val passengers: List<PassengerWithSelectedMeals>,
    val currency: CurrencyCode,
) : Serializable {
    // Built from the raw index values, e.g. "0-1"
    val routeKey = "${recordIndex.value}-${segmentIndex.value}"
}
