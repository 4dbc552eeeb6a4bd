/*
 * Turns a place allocation preference into the booking API's cabin demand value; NO_MATTER gives
 * null so no demand is sent, and the other three values map one to one.
 */
package app.railway.mapper

import ru.zenvinex.api.booking.model.railway.CabinClassDemandsJson
import taltarel.PlaceAllocationType

class CabinClassDemandsMapper {
    fun mapDomain(domain: PlaceAllocationType): CabinClassDemandsJson? {
        return when (domain) {
            PlaceAllocationType.NO_MATTER -> null
            PlaceAllocationType.SINGLE_COMPARTMENT -> CabinClassDemandsJson.IN_ONE_COMPARTMENT
            PlaceAllocationType.SINGLE_CELL -> CabinClassDemandsJson.IN_ONE_CABIN
            PlaceAllocationType.NOT_SIDE -> CabinClassDemandsJson.NO_SIDE_PLACES
        }
    }
}
