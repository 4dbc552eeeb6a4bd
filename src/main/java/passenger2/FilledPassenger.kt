/*
 * Passenger with every field filled; its full name and citizenship flag are computed once at
 * construction and left out of equality and toString.
 */
package passenger2

import app.core.isRussia
import app.traveller.Gender
import isocodes.CountryCode
import ru.zenvinex.core.main.model.Birthdate
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.utils.toTitleCase

data class FilledPassenger(
    override val index: PassengerIndex,
    override val name: String,
    override val surname: String,
    override val middleName: String?,
    override val gender: Gender?,
    override val birthdate: Birthdate,
    val citizenship: CountryCode
) : Passenger2 {
    /**
     * Example: surname Ivanov, name Petr, null middleName gives "Ivanov Petr" before toTitleCase.
     */
    override val fullName = (if (middleName == null) "$surname $name" else "$surname $name $middleName").toTitleCase()
    /**
     * True when the citizenship code satisfies isRussia.
     */
    override val hasCitizenship = citizenship.getCode().isRussia()

    override fun toString(): String =
        "FilledRailwayPassenger(index=$index, name=$name, surname=$surname, middleName=$middleName, " +
            "gender=$gender, birthdate=$birthdate, citizenship=$citizenship)"
}
