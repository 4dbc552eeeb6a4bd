package app.traveller

/** The same, for callers that pass the age as an argument. */
@JvmName("resolveAgeGroupOf")
fun resolveAgeGroup(age: PassengerAge, isOnlyRzd: Boolean) = age.resolveAgeGroup(isOnlyRzd)

/**
 * Ages outside both ranges, including negatives, fall through to ADULT.
 */
fun PassengerAge.resolveAgeGroup(isOnlyRzd: Boolean): AgeGroup {
    val infantAgeRange = if (isOnlyRzd) rzdInfantRange else aviaInfantRange
    val childAgeRange = if (isOnlyRzd) rzdChildRange else aviaChildRange
    return when {
        age in infantAgeRange -> AgeGroup.INFANT
        age in childAgeRange -> AgeGroup.CHILD
        else -> AgeGroup.ADULT
    }
}
