/*
 * A traveller's names, gender and birthdate held as one value object, with each name part wrapped
 * in its own inline value class.
 */
package app.traveller

import aggregate.ValueObject
import java.util.Date

data class TravellerInfo(
    val firstName: FirstName,
    val lastName: LastName,
    val gender: Gender,
    val birthdate: Date,
    val middleName: MiddleName?,
) : ValueObject {
    @JvmInline
    value class FirstName(val value: String) : ValueObject

    @JvmInline
    value class LastName(val value: String) : ValueObject

    @JvmInline
    value class MiddleName(val value: String) : ValueObject
}
