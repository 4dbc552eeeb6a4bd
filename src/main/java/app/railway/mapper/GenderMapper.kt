/*
 * Maps the network gender value to the domain Gender, keeping null as null.
 */
package app.railway.mapper

import app.compartment.Gender
import ru.zenvinex.railway.data.network.model.GenderJson

class GenderMapper {
    fun toGender(value: GenderJson?): Gender? =
        when (value) {
            null -> null
            GenderJson.MALE -> Gender.MALE
            GenderJson.FEMALE -> Gender.FEMALE
            GenderJson.ANY -> Gender.ANY
            GenderJson.MIXED -> Gender.MIXED
        }
}
