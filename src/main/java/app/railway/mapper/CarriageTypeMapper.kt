/*
 * Maps carriage types between the domain enum and the JSON enum in both directions, as the
 * railway.mapping.CarriageTypeMapper contract requires. The two tables pair the same seven names,
 * so converting a value out and back returns the original constant.
 */
package app.railway.mapper

import app.carriage.CarriageType
import ru.zenvinex.api.booking.model.railway.CarriageTypeJson

class CarriageTypeMapper : railway.mapping.CarriageTypeMapper {
    /**
     * The when is exhaustive with no else branch. Adding a constant to CarriageType therefore
     * stops compilation here until it is given a JSON counterpart.
     */
    override fun toJson(domain: CarriageType): CarriageTypeJson {
        return when (domain) {
            CarriageType.SHARED -> CarriageTypeJson.SHARED
            CarriageType.SOFT -> CarriageTypeJson.SOFT
            CarriageType.LUXURY -> CarriageTypeJson.LUXURY
            CarriageType.COMPARTMENT -> CarriageTypeJson.COMPARTMENT
            CarriageType.RESERVED_SEAT -> CarriageTypeJson.RESERVED_SEAT
            CarriageType.SEDENTARY -> CarriageTypeJson.SEDENTARY
            CarriageType.BAGGAGE -> CarriageTypeJson.BAGGAGE
        }
    }

    /**
     * The same exhaustiveness rule holds for CarriageTypeJson, and this table must stay the exact
     * inverse of toJson.
     */
    override fun toDomain(json: CarriageTypeJson): CarriageType {
        return when (json) {
            CarriageTypeJson.SHARED -> CarriageType.SHARED
            CarriageTypeJson.SOFT -> CarriageType.SOFT
            CarriageTypeJson.LUXURY -> CarriageType.LUXURY
            CarriageTypeJson.COMPARTMENT -> CarriageType.COMPARTMENT
            CarriageTypeJson.RESERVED_SEAT -> CarriageType.RESERVED_SEAT
            CarriageTypeJson.SEDENTARY -> CarriageType.SEDENTARY
            CarriageTypeJson.BAGGAGE -> CarriageType.BAGGAGE
        }
    }
}
