/*
 * Converts an applied tariff from JSON to the domain type, returning a non-null value even for
 * null input.
 */
package railway.mapping

import app.passenger.tariff.PassengerTariffType
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedTariffTypeJson

interface RailwayTariffMapper {
    fun toDomain(json: RailwayAppliedTariffTypeJson?): PassengerTariffType
}
