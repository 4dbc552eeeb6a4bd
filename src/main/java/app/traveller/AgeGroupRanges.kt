package app.traveller

import java.util.Date

val monthIndices: List<Int> = IntRange(0, 11).toList()
val aviaInfantRange = IntRange(0, 1)
val aviaChildRange = IntRange(2, 11)
val rzdInfantRange = IntRange(0, 5)
/**
 * Age 5 is in both rzd ranges. Infant is checked first, so it wins.
 */
val rzdChildRange = IntRange(5, 10)

/**
 * Example: age 2 is not below 2 but is below 12, so CHILD.
 */
fun Birthdate.toAviaAgeGroup(dueDate: Date): AgeGroup {
    val age = getAgeInYears(dueDate)
    return AgeGroup.entries.first { age < it.aviaUpperAgeBoundary }
}

fun Birthdate.toRzdAgeGroup(dueDate: Date): AgeGroup {
    return PassengerAge(getAgeInYears(dueDate)).resolveAgeGroup(isOnlyRzd = true)
}
