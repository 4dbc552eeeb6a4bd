/*
 * Converts the booking API's applied tariff value into the domain PassengerTariffType, one
 * constant for each case, inside a single exhaustive when expression.
 */
package app.railway.mapper

import app.passenger.tariff.PassengerTariffType
import railway.mapping.RailwayTariffMapper
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedTariffTypeJson

class AppliedTariffTypeMapper : RailwayTariffMapper {

    override fun toDomain(value: RailwayAppliedTariffTypeJson?) =
        when (value) {
            // A missing tariff gives UNKNOWN rather than null, so callers always get a non-null
            // domain value.
            null -> PassengerTariffType.UNKNOWN
            RailwayAppliedTariffTypeJson.FULL -> PassengerTariffType.FULL
            RailwayAppliedTariffTypeJson.CHILD -> PassengerTariffType.CHILD
            RailwayAppliedTariffTypeJson.FREE_CHILD -> PassengerTariffType.FREE_CHILD
            RailwayAppliedTariffTypeJson.PUPIL -> PassengerTariffType.PUPIL
            RailwayAppliedTariffTypeJson.SENIOR -> PassengerTariffType.SENIOR
            RailwayAppliedTariffTypeJson.JUNIOR -> PassengerTariffType.JUNIOR
            // The four round-trip cases map to the BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT
            // family, with child and upper-place variants kept distinct, so each JSON constant
            // still lands on its own domain constant.
            RailwayAppliedTariffTypeJson.ROUND_TRIP ->
                PassengerTariffType.BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT
            RailwayAppliedTariffTypeJson.ROUND_TRIP_FOR_UPPER_PLACES ->
                PassengerTariffType.BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES

            RailwayAppliedTariffTypeJson.CHILD_ROUND_TRIP ->
                PassengerTariffType.CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT

            RailwayAppliedTariffTypeJson.CHILD_ROUND_TRIP_FOR_UPPER_PLACES ->
                PassengerTariffType.CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES

            RailwayAppliedTariffTypeJson.BIRTHDAY -> PassengerTariffType.BIRTHDAY
            RailwayAppliedTariffTypeJson.BIRTHDAY_ACCOMPANYING -> PassengerTariffType.BIRTHDAY_ACCOMPANYING
            RailwayAppliedTariffTypeJson.ADDITIONAL_FREE_CHILD -> PassengerTariffType.ADDITIONAL_FREE_CHILD
            RailwayAppliedTariffTypeJson.SINGLE -> PassengerTariffType.SINGLE
            RailwayAppliedTariffTypeJson.KUPEK -> PassengerTariffType.KUPEK
            RailwayAppliedTariffTypeJson.CHILD17 -> PassengerTariffType.CHILD17
        }
}
