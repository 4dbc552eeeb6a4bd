/*
 * Converts three enums, traveller document type, railway carriage type and seat place type, into
 * title resource ids taken from AdditionTitles. Each is an extension function whose body is an
 * exhaustive when expression, so adding a constant to any of these enums breaks compilation until
 * it is given a branch here. Only the place mapping can return null, and it does so for NO_VALUE
 * alone. Callers must therefore handle a missing title for places, while document and carriage
 * titles are never null.
 */
package additionalservices.ui.mapper

import additionalservices.ui.titles.AdditionTitles
import app.carriage.CarriageType
import app.traveller.DocumentType
import railway.place.PlaceType

/**
 * Maps each of the four document types to its own title; no branch returns null.
 */
fun DocumentType.documentTypeTitleRes(
): Int = when (this) {
    DocumentType.PASSPORT_RU_DOMESTIC -> AdditionTitles.documentPassportRuDomestic
    DocumentType.PASSPORT_RU_INTERNATIONAL -> AdditionTitles.documentPassportRuInternational
    DocumentType.BIRTH_CERTIFICATE_RU -> AdditionTitles.documentBirthCertificateRu
    DocumentType.PASSPORT -> AdditionTitles.documentPassport
}

/**
 * Covers all seven carriage types, BAGGAGE included, and gives each its own title.
 */
fun CarriageType.seatCarriageTitleRes(
): Int = when (this) {
    CarriageType.SHARED -> AdditionTitles.carriageShared
    CarriageType.SOFT -> AdditionTitles.carriageSoft
    CarriageType.LUXURY -> AdditionTitles.carriageLuxury
    CarriageType.COMPARTMENT -> AdditionTitles.carriageCompartment
    CarriageType.RESERVED_SEAT -> AdditionTitles.carriageReservedSeat
    CarriageType.SEDENTARY -> AdditionTitles.carriageSedentary
    CarriageType.BAGGAGE -> AdditionTitles.carriageBaggage
}

/**
 * The result is nullable, so callers need to skip or replace the title when this returns null.
 */
fun PlaceType.seatPlaceTitleRes(
): Int? = when (this) {
    // NO_VALUE is the one place type without a title; it gives null instead of a resource id.
    PlaceType.NO_VALUE -> null
    PlaceType.SEPARATE_COMPARTMENT -> AdditionTitles.placeSeparateCompartment
    // Kotlin allows the trailing comma after a single condition, and this branch still matches
    // only SIDE_LOWER_NEAR_RESTROOM.
    PlaceType.SIDE_LOWER_NEAR_RESTROOM,
    -> AdditionTitles.placeSideLowerNearRestroom
    PlaceType.SIDE_UPPER_NEAR_RESTROOM -> AdditionTitles.placeSideUpperNearRestroom
    PlaceType.THIRD_SHELF -> AdditionTitles.placeThirdShelf
    PlaceType.FOLDABLE -> AdditionTitles.placeFoldable
    PlaceType.UPPER -> AdditionTitles.placeUpper
    PlaceType.LOWER -> AdditionTitles.placeLower
    PlaceType.USUAL -> AdditionTitles.placeUsual
    PlaceType.LAST_KUPE_LOWER -> AdditionTitles.placeLastKupeLower
    PlaceType.LAST_KUPE_UPPER -> AdditionTitles.placeLastKupeUpper
    PlaceType.MIDDLE -> AdditionTitles.placeMiddle
    PlaceType.NEAR_PLAYGROUND -> AdditionTitles.placeNearPlayground
    PlaceType.NEAR_TABLE_PLAYGROUND -> AdditionTitles.placeNearTablePlayground
    PlaceType.NEAR_TABLE -> AdditionTitles.placeNearTable
    PlaceType.NOT_NEAR_TABLE -> AdditionTitles.placeNotNearTable
    PlaceType.WITH_PETS -> AdditionTitles.placeWithPets
    PlaceType.MOTHER_AND_BABY -> AdditionTitles.placeMotherAndBaby
    PlaceType.WITH_CHILD -> AdditionTitles.placeWithChild
    PlaceType.NEAR_PASSENGERS_WITH_PETS -> AdditionTitles.placeNearPassengersWithPets
    PlaceType.INVALIDS -> AdditionTitles.placeInvalids
    PlaceType.INVALIDS_LOWER -> AdditionTitles.placeInvalidsLower
    PlaceType.INVALIDS_UPPER -> AdditionTitles.placeInvalidsUpper
    PlaceType.NEGOTIATIONS -> AdditionTitles.placeNegotiations
    PlaceType.NEAR_TABLE_FORWARD -> AdditionTitles.placeNearTableForward
    PlaceType.NEAR_TABLE_BACKWARD -> AdditionTitles.placeNearTableBackward
    PlaceType.NO_TABLE_FORWARD -> AdditionTitles.placeNoTableForward
    PlaceType.NO_TABLE_BACKWARD -> AdditionTitles.placeNoTableBackward
    PlaceType.NO_WINDOW_FORWARD -> AdditionTitles.placeNoWindowForward
    PlaceType.NO_WINDOW_BACKWARD -> AdditionTitles.placeNoWindowBackward
    PlaceType.SINGLE_FORWARD -> AdditionTitles.placeSingleForward
    PlaceType.NEAR_RESTROOM -> AdditionTitles.placeNearRestroom
    PlaceType.FOLDABLE_NEAR_RESTROOM -> AdditionTitles.placeFoldableNearRestroom
    PlaceType.NEAR_RESTROOM_AND_BACKWARD -> AdditionTitles.placeNearRestroomAndBackward
    PlaceType.NEAR_RESTROOM_AND_FORWARD -> AdditionTitles.placeNearRestroomAndForward
    PlaceType.NO_TABLE_AND_NO_WINDOW -> AdditionTitles.placeNoTableAndNoWindow
    PlaceType.SIDE -> AdditionTitles.placeSide
    PlaceType.WITHOUT_PLACE -> AdditionTitles.placeWithoutPlace
    PlaceType.WITH_HIGHER_LEVEL_OF_NOISE -> AdditionTitles.placeWithHigherLevelOfNoise
    // This combined case has its own title rather than reusing the foldable or the higher-noise
    // title.
    PlaceType.FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE -> AdditionTitles.placeFoldableOrWithHigherLevelOfNoise
    PlaceType.SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE -> AdditionTitles.placeSideLowerWithHigherLevelOfNoise
    PlaceType.SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE -> AdditionTitles.placeSideUpperWithHigherLevelOfNoise
    PlaceType.AISLE_SEAT -> AdditionTitles.placeAisleSeat
    PlaceType.AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE -> AdditionTitles.placeAisleSeatWithHigherLevelOfNoise
    // This uses the same single-condition form with a trailing comma; upper and lower places in
    // two-place compartments get separate titles.
    PlaceType.UPPER_IN_TWO_PLACE_COMPARTMENT,
    -> AdditionTitles.placeUpperInTwoPlaceCompartment
    PlaceType.LOWER_IN_TWO_PLACE_COMPARTMENT,
    -> AdditionTitles.placeLowerInTwoPlaceCompartment
    PlaceType.SIDE_LOWER -> AdditionTitles.placeSideLower
    PlaceType.SIDE_UPPER -> AdditionTitles.placeSideUpper
    // Noisy upper and lower places in the last compartment get their own titles, distinct from the
    // LAST_KUPE_UPPER and LAST_KUPE_LOWER titles above.
    PlaceType.LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE,
    -> AdditionTitles.placeLastCompartmentUpperWithHigherLevelOfNoise
    PlaceType.LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE,
    -> AdditionTitles.placeLastCompartmentLowerWithHigherLevelOfNoise
}
