/*
 * Holds the passenger fields shown on the detail screen and derives one full name from the name
 * parts.
 */
package booking.passenger

import ru.zenvinex.core.main.utils.toTitleCase

data class PassengerDetailUiModel(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val birthday: String?,
    val citizenship: String?,
    val document: String?,
    val expiredDate: String?,
    val totalMealNumber: Int,
    val numberMealConfirmed: Int,
    val email: String?,
    val phone: String?
) {
    /**
     * Joins last, first and middle name in that order, skipping null parts, then applies
     * toTitleCase.
     */
    val fullName: String
        get() = sequenceOf(lastName, firstName, middleName)
            .filterNotNull()
            .joinToString(" ")
            .toTitleCase()
}
