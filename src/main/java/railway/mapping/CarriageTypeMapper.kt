/*
 * Two-way conversion of carriage types between domain and API JSON, with non-null values in both
 * directions.
 */
package railway.mapping

import app.carriage.CarriageType
import ru.zenvinex.api.booking.model.railway.CarriageTypeJson

interface CarriageTypeMapper {
    fun toJson(domain: CarriageType): CarriageTypeJson
    fun toDomain(json: CarriageTypeJson): CarriageType
}
