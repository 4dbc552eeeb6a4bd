/*
 * Common passenger contract, implemented by a filled and an uninitialized variant; surnameAndName
 * is derived from surname and name.
 */
package passenger2

import app.traveller.Gender
import ru.zenvinex.core.main.model.Birthdate
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.utils.toTitleCase

sealed interface Passenger2 {

    val index: PassengerIndex

    val name: String
    val surname: String
    val middleName: String?

    val gender: Gender?

    val birthdate: Birthdate

    val hasCitizenship: Boolean

    val fullName: String
    /**
     * Recomputed per read, omits middleName.
     */
    val surnameAndName: String
        get() = listOf(surname, name).joinToString(" ").toTitleCase()
}
