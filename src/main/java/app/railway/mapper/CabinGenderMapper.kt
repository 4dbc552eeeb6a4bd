/*
 * Converts a nullable compartment type to its cabin gender JSON value by matching name; NO_MATTER
 * and null both yield null, so callers cannot tell them apart.
 */
package app.railway.mapper

import taltarel.CompartmentType
import ru.zenvinex.api.booking.model.railway.CabinGenderJson

class CabinGenderMapper {

    fun toCabinGenderJson(domain: CompartmentType?): CabinGenderJson? {
        return when (domain) {
            CompartmentType.NO_MATTER, null -> null
            CompartmentType.MALE_COMPARTMENT -> CabinGenderJson.MALE
            CompartmentType.FEMALE_COMPARTMENT -> CabinGenderJson.FEMALE
            CompartmentType.MIXED_COMPARTMENT -> CabinGenderJson.MIXED
        }
    }
}
