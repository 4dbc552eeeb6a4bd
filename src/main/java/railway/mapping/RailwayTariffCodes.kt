/*
 * Maps tariffs, place types and carriage types to integer codes; a tariff code also depends on the
 * booking step.
 */
package railway.mapping

import app.carriage.CarriageType
import app.passenger.tariff.PassengerTariffType
import app.passenger.tariff.Tariff
import app.railway2.BookingStep
import railway.place.PlaceType

interface RailwayTariffCodes {

    fun getTariffCode(railwayScreen: BookingStep, tariff: PassengerTariffType): Int

    fun getTariffGroupCode(tariff: Tariff): Int

    /**
     * Returns null when a place type has no code.
     */
    fun getTypeCodeOrNull(type: PlaceType): Int?

    fun getTypeCode(type: CarriageType): Int

}
