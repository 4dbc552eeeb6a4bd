/*
 * Turns railway domain values (carriage types, seat place types, passenger tariff types and tariff
 * objects) into integer resource identifiers from ResourceIds by implementing RailwayTariffCodes.
 * Each method is a single `when` expression returned directly with no `else` branch, so Kotlin
 * requires every enum constant or sealed subtype to be covered. Adding a new CarriageType,
 * PlaceType, PassengerTariffType, BookingStep or Tariff subtype will not compile until a branch is
 * added here. The class holds no state, so calls need no particular order.
 */
package app.railway.mapper

import app.carriage.CarriageType
import app.passenger.tariff.AdditionalFreeChild
import app.passenger.tariff.Birthday
import app.passenger.tariff.BirthdayAccompanying
import app.passenger.tariff.Child
import app.passenger.tariff.FreeChild
import app.passenger.tariff.Full
import app.passenger.tariff.Junior
import app.passenger.tariff.Kupek
import app.passenger.tariff.PassengerTariffType
import app.passenger.tariff.Pupil
import app.passenger.tariff.RoundTrip
import app.passenger.tariff.Senior
import app.passenger.tariff.SingleLuxury
import app.passenger.tariff.SingleSedentary
import app.passenger.tariff.Tariff
import railway.place.PlaceType
import railway.mapping.RailwayTariffCodes
import app.railway2.BookingStep
import app.resources.ResourceIds

/**
 * Has no fields or constructor parameters, so any instance returns the same ids as any other.
 */
class SeatResourceMapper : RailwayTariffCodes {

    /**
     * Maps each carriage type to exactly one id and never returns null, unlike the place-type
     * lookup below.
     */
    override fun getTypeCode(type: CarriageType): Int {
        return when (type) {
            CarriageType.SHARED -> ResourceIds.carriageShared
            CarriageType.SOFT -> ResourceIds.carriageSoft
            CarriageType.LUXURY -> ResourceIds.carriageLuxury
            CarriageType.COMPARTMENT -> ResourceIds.carriageCompartment
            CarriageType.RESERVED_SEAT -> ResourceIds.carriageReservedSeat
            CarriageType.SEDENTARY -> ResourceIds.carriageSedentary
            CarriageType.BAGGAGE -> ResourceIds.carriageBaggage
        }
    }

    /**
     * The only lookup here that can return null, and only for PlaceType.NO_VALUE; every other
     * constant yields an id. Callers must handle the null, for example by showing no place label.
     */
    override fun getTypeCodeOrNull(type: PlaceType): Int? {
        return when (type) {
            // NO_VALUE gets no resource rather than a placeholder id, so it is reported as null
            // instead of as text.
            PlaceType.NO_VALUE -> null
            PlaceType.SEPARATE_COMPARTMENT -> ResourceIds.placeSeparateCompartment
            PlaceType.SIDE_LOWER_NEAR_RESTROOM -> ResourceIds.placeSideLowerNearRestroom
            PlaceType.SIDE_UPPER_NEAR_RESTROOM -> ResourceIds.placeSideUpperNearRestroom
            PlaceType.THIRD_SHELF -> ResourceIds.placeThirdShelf
            PlaceType.FOLDABLE -> ResourceIds.placeFoldable
            PlaceType.UPPER -> ResourceIds.placeUpper
            PlaceType.LOWER -> ResourceIds.placeLower
            PlaceType.USUAL -> ResourceIds.placeUsual
            PlaceType.LAST_KUPE_LOWER -> ResourceIds.placeLastKupeLower
            PlaceType.LAST_KUPE_UPPER -> ResourceIds.placeLastKupeUpper
            PlaceType.MIDDLE -> ResourceIds.placeMiddle
            PlaceType.NEAR_PLAYGROUND -> ResourceIds.placeNearPlayground
            PlaceType.NEAR_TABLE_PLAYGROUND -> ResourceIds.placeNearTablePlayground
            PlaceType.NEAR_TABLE -> ResourceIds.placeNearTable
            PlaceType.NOT_NEAR_TABLE -> ResourceIds.placeNotNearTable
            PlaceType.WITH_PETS -> ResourceIds.placeWithPets
            PlaceType.MOTHER_AND_BABY -> ResourceIds.placeMotherAndBaby
            PlaceType.WITH_CHILD -> ResourceIds.placeWithChild
            PlaceType.NEAR_PASSENGERS_WITH_PETS -> ResourceIds.placeNearPassengersWithPets
            PlaceType.INVALIDS -> ResourceIds.placeInvalids
            PlaceType.INVALIDS_LOWER -> ResourceIds.placeInvalidsLower
            PlaceType.INVALIDS_UPPER -> ResourceIds.placeInvalidsUpper
            PlaceType.NEGOTIATIONS -> ResourceIds.placeNegotiations
            PlaceType.NEAR_TABLE_FORWARD -> ResourceIds.placeNearTableForward
            PlaceType.NEAR_TABLE_BACKWARD -> ResourceIds.placeNearTableBackward
            PlaceType.NO_TABLE_FORWARD -> ResourceIds.placeNoTableForward
            PlaceType.NO_TABLE_BACKWARD -> ResourceIds.placeNoTableBackward
            PlaceType.NO_WINDOW_FORWARD -> ResourceIds.placeNoWindowForward
            PlaceType.NO_WINDOW_BACKWARD -> ResourceIds.placeNoWindowBackward
            PlaceType.SINGLE_FORWARD -> ResourceIds.placeSingleForward
            PlaceType.NEAR_RESTROOM -> ResourceIds.placeNearRestroom
            PlaceType.FOLDABLE_NEAR_RESTROOM -> ResourceIds.placeFoldableNearRestroom
            PlaceType.NEAR_RESTROOM_AND_BACKWARD -> ResourceIds.placeNearRestroomAndBackward
            PlaceType.NEAR_RESTROOM_AND_FORWARD -> ResourceIds.placeNearRestroomAndForward
            PlaceType.NO_TABLE_AND_NO_WINDOW -> ResourceIds.placeNoTableAndNoWindow
            PlaceType.SIDE -> ResourceIds.placeSide
            PlaceType.WITHOUT_PLACE -> ResourceIds.placeWithoutPlace
            PlaceType.WITH_HIGHER_LEVEL_OF_NOISE -> ResourceIds.placeWithHigherLevelOfNoise
            PlaceType.FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE -> ResourceIds.placeFoldableOrWithHigherLevelOfNoise
            PlaceType.SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE -> ResourceIds.placeSideLowerWithHigherLevelOfNoise
            PlaceType.SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE -> ResourceIds.placeSideUpperWithHigherLevelOfNoise
            PlaceType.AISLE_SEAT -> ResourceIds.placeAisleSeat
            PlaceType.AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE -> ResourceIds.placeAisleSeatWithHigherLevelOfNoise
            PlaceType.UPPER_IN_TWO_PLACE_COMPARTMENT -> ResourceIds.placeUpperInTwoPlaceCompartment
            PlaceType.LOWER_IN_TWO_PLACE_COMPARTMENT -> ResourceIds.placeLowerInTwoPlaceCompartment
            PlaceType.SIDE_LOWER -> ResourceIds.placeSideLower
            PlaceType.SIDE_UPPER -> ResourceIds.placeSideUpper
            PlaceType.LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE -> ResourceIds.placeLastCompartmentUpperWithHigherLevelOfNoise
            PlaceType.LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE -> ResourceIds.placeLastCompartmentLowerWithHigherLevelOfNoise
        }
    }

    /**
     * The railwayScreen argument affects the result only for ADDITIONAL_FREE_CHILD; for every
     * other tariff the same id comes back whatever the step.
     */
    override fun getTariffCode(
        railwayScreen: BookingStep,
        tariff: PassengerTariffType
    ): Int {
        return when (tariff) {
            PassengerTariffType.CHILD -> ResourceIds.tariffChild
            PassengerTariffType.CHILD17 -> ResourceIds.tariffChild17
            // Both child backward-way variants, with and without the upper-place discount,
            // collapse to one id, so the upper-place distinction is lost in the resulting label.
            PassengerTariffType.CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES,
            PassengerTariffType.CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT -> ResourceIds.tariffChildBackwardWayInRoundTrip

            PassengerTariffType.FREE_CHILD -> ResourceIds.tariffFreeChild

            // This is the only step-dependent branch. ORDER and SECOND_STEP each pick their own
            // id, and the nested `when` must also cover every BookingStep.
            PassengerTariffType.ADDITIONAL_FREE_CHILD -> {
                when (railwayScreen) {
                    BookingStep.ORDER -> ResourceIds.tariffAdditionalFreeChildOrder
                    BookingStep.SECOND_STEP -> ResourceIds.tariffAdditionalFreeChildSecondStep
                }
            }

            PassengerTariffType.FULL -> ResourceIds.tariffFull
            PassengerTariffType.KUPEK -> ResourceIds.tariffKupek
            PassengerTariffType.JUNIOR -> ResourceIds.tariffJunior
            PassengerTariffType.PUPIL -> ResourceIds.tariffPupil
            PassengerTariffType.SINGLE -> ResourceIds.tariffSingle

            // As with the child variants above, the two adult backward-way tariffs share one id.
            PassengerTariffType.BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES,
            PassengerTariffType.BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT -> ResourceIds.tariffBackwardWayInRoundTrip

            PassengerTariffType.SENIOR -> ResourceIds.tariffSenior
            PassengerTariffType.BIRTHDAY -> ResourceIds.tariffBirthday
            PassengerTariffType.BIRTHDAY_ACCOMPANYING -> ResourceIds.tariffBirthdayAccompanying
            // UNKNOWN still maps to a real id, so this method never returns null.
            PassengerTariffType.UNKNOWN -> ResourceIds.tariffUnknown
        }
    }

    /**
     * Works from a Tariff object rather than a PassengerTariffType. Classes are matched with `is`,
     * so any instance matches, while bare names compare by equality against singleton objects. It
     * reuses the ids from getTariffCode; for example, Full gives tariffFull, the same as
     * PassengerTariffType.FULL.
     */
    override fun getTariffGroupCode(tariff: Tariff): Int {
        return when (tariff) {
            is AdditionalFreeChild -> ResourceIds.tariffAdditionalFreeChildSecondStep
            Birthday -> ResourceIds.tariffBirthday
            is BirthdayAccompanying -> ResourceIds.tariffBirthdayAccompanying
            Child -> ResourceIds.tariffChild
            is FreeChild -> ResourceIds.tariffFreeChild
            Full -> ResourceIds.tariffFull
            Junior -> ResourceIds.tariffJunior
            is Pupil -> ResourceIds.tariffPupil
            is RoundTrip -> ResourceIds.tariffBackwardWayInRoundTrip
            Senior -> ResourceIds.tariffSenior
            Kupek -> ResourceIds.tariffKupek
            // SingleLuxury and SingleSedentary share tariffSingle, the same id that
            // PassengerTariffType.SINGLE gets in getTariffCode.
            SingleLuxury -> ResourceIds.tariffSingle
            SingleSedentary -> ResourceIds.tariffSingle
        }
    }
}
