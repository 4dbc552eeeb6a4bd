package railway.mapping

import railway.place.PlaceType
import ru.zenvinex.api.booking.model.railway.CarriagePlaceTypeJson

interface CarriagePlaceTypeMapper {
    fun toJson(domain: PlaceType): CarriagePlaceTypeJson
    /**
     * Accepts a null JSON value and must still return a PlaceType.
     */
    fun toDomain(json: CarriagePlaceTypeJson?): PlaceType
}
