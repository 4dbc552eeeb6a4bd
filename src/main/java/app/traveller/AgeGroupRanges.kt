/*
 * Defines the avia and rail age ranges and turns a birthdate into an age group on a due date. The
 * avia path uses AgeGroup's upper limits in declared order. The rail path goes through
 * resolveAgeGroup with the rail ranges.
 */
package app.traveller

import java.util.Date

val monthIndices: List<Int> = IntRange(0, 11).toList()
val aviaInfantRange = IntRange(0, 1)
val aviaChildRange = IntRange(2, 11)
val rzdInfantRange = IntRange(0, 5)
/**
 * This range shares age 5 with the infant range, and resolveAgeGroup tests infants first, so age 5
 * resolves to INFANT.
 */
val rzdChildRange = IntRange(5, 10)

fun Birthdate.toAviaAgeGroup(dueDate: Date): AgeGroup {
    val age = getAgeInYears(dueDate)
    // Takes the first entry whose limit exceeds the age: 1 gives INFANT (1 < 2), 2 gives CHILD,
    // and 12 gives ADULT.
    return AgeGroup.entries.first { age < it.aviaUpperAgeBoundary }
}

fun Birthdate.toRzdAgeGroup(dueDate: Date): AgeGroup {
    return PassengerAge(getAgeInYears(dueDate)).resolveAgeGroup(isOnlyRzd = true)
}

/**
 * The ranges and the avia age group for callers that name them through AgeGroupRanges.
 */
object AgeGroupRanges {
    val monthIndices get() = app.traveller.monthIndices
    val aviaInfantRange get() = app.traveller.aviaInfantRange
    val aviaChildRange get() = app.traveller.aviaChildRange

    fun toAviaAgeGroup(age: Birthdate, departureDate: Date) = age.toAviaAgeGroup(departureDate)

    fun toAviaAgeGroup(age: Date, departureDate: Date) = Birthdate(age).toAviaAgeGroup(departureDate)
}
