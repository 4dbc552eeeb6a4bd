/*
 * Defines the personal data a traveller exposes, plus a factory that builds a Passenger3 from name
 * parts, gender and age group.
 */
package app.booking.seatmap

import app.traveller.Gender

interface Person2 {
    val fullName: String
        get() = listOf(surname, name, middleName).filterNotNull().joinToString(" ")
    val ageGroup: AgeGroup
    val surname: String
    val name: String
    val middleName: String?

    infix fun hasAge(age: AgeGroup): Boolean = ageGroup == age

    enum class AgeGroup {
        ADULT,
        CHILD,
        INFANT;
    }

    companion object PersonFactory {
        /**
         * Gender goes to Passenger3 even though Person2 itself exposes no gender.
         */
        fun create(
            name: String,
            middleName: String?,
            surname: String,
            gender: Gender?,
            age: AgeGroup,
        ) : Person2 {
            return Passenger3(
                name = name,
                middleName = middleName,
                surname = surname,
                gender = gender,
                age = age,
            )
        }
    }
}
