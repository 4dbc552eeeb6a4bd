package app.railway.mapper

import railway.place.PlaceType
import ru.zenvinex.api.booking.model.railway.CarriagePlaceTypeJson

/**
 * Keeps no fields, so each result depends only on the argument passed in, and one instance can be
 * reused for any number of calls.
 */
class CarriagePlaceTypeMapper : railway.mapping.CarriagePlaceTypeMapper {
    /**
     * Returns the JSON constant with the same name as the domain value. The when has no else
     * branch, so the compiler requires a branch for every PlaceType constant, and a constant added
     * to PlaceType stops this file compiling until it gets a pair here. If this code runs against
     * a PlaceType compiled separately that has extra constants, the unmatched value throws
     * NoWhenBranchMatchedException.
     */
    override fun toJson(domain: PlaceType): CarriagePlaceTypeJson =
        when (domain) {
            PlaceType.NO_VALUE -> CarriagePlaceTypeJson.NO_VALUE
            PlaceType.SEPARATE_COMPARTMENT -> CarriagePlaceTypeJson.SEPARATE_COMPARTMENT
            PlaceType.SIDE_LOWER_NEAR_RESTROOM -> CarriagePlaceTypeJson.SIDE_LOWER_NEAR_RESTROOM
            PlaceType.SIDE_UPPER_NEAR_RESTROOM -> CarriagePlaceTypeJson.SIDE_UPPER_NEAR_RESTROOM
            PlaceType.THIRD_SHELF -> CarriagePlaceTypeJson.THIRD_SHELF
            PlaceType.FOLDABLE -> CarriagePlaceTypeJson.FOLDABLE
            PlaceType.UPPER -> CarriagePlaceTypeJson.UPPER
            PlaceType.LOWER -> CarriagePlaceTypeJson.LOWER
            PlaceType.USUAL -> CarriagePlaceTypeJson.USUAL
            // The LAST_KUPE pair and the LAST_COMPARTMENT pair further down are separate constants
            // on both sides and are mapped apart, so neither is merged into the other.
            PlaceType.LAST_KUPE_LOWER -> CarriagePlaceTypeJson.LAST_KUPE_LOWER
            PlaceType.LAST_KUPE_UPPER -> CarriagePlaceTypeJson.LAST_KUPE_UPPER
            PlaceType.MIDDLE -> CarriagePlaceTypeJson.MIDDLE
            PlaceType.NEAR_PLAYGROUND -> CarriagePlaceTypeJson.NEAR_PLAYGROUND
            PlaceType.NEAR_TABLE_PLAYGROUND -> CarriagePlaceTypeJson.NEAR_TABLE_PLAYGROUND
            PlaceType.NEAR_TABLE -> CarriagePlaceTypeJson.NEAR_TABLE
            PlaceType.WITH_PETS -> CarriagePlaceTypeJson.WITH_PETS
            PlaceType.MOTHER_AND_BABY -> CarriagePlaceTypeJson.MOTHER_AND_BABY
            PlaceType.WITH_CHILD -> CarriagePlaceTypeJson.WITH_CHILD
            PlaceType.NEAR_PASSENGERS_WITH_PETS -> CarriagePlaceTypeJson.NEAR_PASSENGERS_WITH_PETS
            PlaceType.INVALIDS -> CarriagePlaceTypeJson.INVALIDS
            PlaceType.INVALIDS_LOWER -> CarriagePlaceTypeJson.INVALIDS_LOWER
            PlaceType.INVALIDS_UPPER -> CarriagePlaceTypeJson.INVALIDS_UPPER
            PlaceType.NEGOTIATIONS -> CarriagePlaceTypeJson.NEGOTIATIONS
            PlaceType.NEAR_TABLE_FORWARD -> CarriagePlaceTypeJson.NEAR_TABLE_FORWARD
            PlaceType.NEAR_TABLE_BACKWARD -> CarriagePlaceTypeJson.NEAR_TABLE_BACKWARD
            PlaceType.NO_TABLE_FORWARD -> CarriagePlaceTypeJson.NO_TABLE_FORWARD
            PlaceType.NO_TABLE_BACKWARD -> CarriagePlaceTypeJson.NO_TABLE_BACKWARD
            PlaceType.NO_WINDOW_FORWARD -> CarriagePlaceTypeJson.NO_WINDOW_FORWARD
            PlaceType.NO_WINDOW_BACKWARD -> CarriagePlaceTypeJson.NO_WINDOW_BACKWARD
            PlaceType.SINGLE_FORWARD -> CarriagePlaceTypeJson.SINGLE_FORWARD
            PlaceType.NEAR_RESTROOM -> CarriagePlaceTypeJson.NEAR_RESTROOM
            PlaceType.FOLDABLE_NEAR_RESTROOM -> CarriagePlaceTypeJson.FOLDABLE_NEAR_RESTROOM
            PlaceType.NEAR_RESTROOM_AND_BACKWARD -> CarriagePlaceTypeJson.NEAR_RESTROOM_AND_BACKWARD
            PlaceType.NEAR_RESTROOM_AND_FORWARD -> CarriagePlaceTypeJson.NEAR_RESTROOM_AND_FORWARD
            PlaceType.NO_TABLE_AND_NO_WINDOW -> CarriagePlaceTypeJson.NO_TABLE_AND_NO_WINDOW
            // SIDE, SIDE_LOWER and SIDE_UPPER stay three distinct JSON values; the general SIDE is
            // not narrowed to a berth level, and the specific ones are not widened to SIDE.
            PlaceType.SIDE -> CarriagePlaceTypeJson.SIDE
            PlaceType.WITHOUT_PLACE -> CarriagePlaceTypeJson.WITHOUT_PLACE
            PlaceType.WITH_HIGHER_LEVEL_OF_NOISE -> CarriagePlaceTypeJson.WITH_HIGHER_LEVEL_OF_NOISE
            PlaceType.FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE -> CarriagePlaceTypeJson.FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE
            PlaceType.SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE -> CarriagePlaceTypeJson.SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE
            PlaceType.SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE -> CarriagePlaceTypeJson.SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE
            PlaceType.AISLE_SEAT -> CarriagePlaceTypeJson.AISLE_SEAT
            PlaceType.AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE -> CarriagePlaceTypeJson.AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE
            PlaceType.UPPER_IN_TWO_PLACE_COMPARTMENT -> CarriagePlaceTypeJson.UPPER_IN_TWO_PLACE_COMPARTMENT
            PlaceType.LOWER_IN_TWO_PLACE_COMPARTMENT -> CarriagePlaceTypeJson.LOWER_IN_TWO_PLACE_COMPARTMENT
            PlaceType.NOT_NEAR_TABLE -> CarriagePlaceTypeJson.NOT_NEAR_TABLE
            PlaceType.SIDE_LOWER -> CarriagePlaceTypeJson.SIDE_LOWER
            PlaceType.SIDE_UPPER -> CarriagePlaceTypeJson.SIDE_UPPER
            // This branch is split across two lines only because of its length; the pairing still
            // goes by identical names, so LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE
            // becomes the JSON constant of the same name.
            PlaceType.LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE ->
                CarriagePlaceTypeJson.LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE
            PlaceType.LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE ->
                CarriagePlaceTypeJson.LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE
        }

    /**
     * Takes a nullable JSON value and returns the domain constant of the same name. Like toJson,
     * it uses a when with no else, so every CarriagePlaceTypeJson constant needs a branch here,
     * and a constant added to the JSON enum stops this file compiling until it is paired.
     */
    override fun toDomain(json: CarriagePlaceTypeJson?): PlaceType =
        when (json) {
            null -> PlaceType.NO_VALUE
            CarriagePlaceTypeJson.NO_VALUE -> PlaceType.NO_VALUE
            CarriagePlaceTypeJson.SEPARATE_COMPARTMENT -> PlaceType.SEPARATE_COMPARTMENT
            CarriagePlaceTypeJson.SIDE_LOWER_NEAR_RESTROOM -> PlaceType.SIDE_LOWER_NEAR_RESTROOM
            CarriagePlaceTypeJson.SIDE_UPPER_NEAR_RESTROOM -> PlaceType.SIDE_UPPER_NEAR_RESTROOM
            CarriagePlaceTypeJson.THIRD_SHELF -> PlaceType.THIRD_SHELF
            CarriagePlaceTypeJson.FOLDABLE -> PlaceType.FOLDABLE
            CarriagePlaceTypeJson.UPPER -> PlaceType.UPPER
            CarriagePlaceTypeJson.LOWER -> PlaceType.LOWER
            CarriagePlaceTypeJson.USUAL -> PlaceType.USUAL
            CarriagePlaceTypeJson.LAST_KUPE_LOWER -> PlaceType.LAST_KUPE_LOWER
            CarriagePlaceTypeJson.LAST_KUPE_UPPER -> PlaceType.LAST_KUPE_UPPER
            CarriagePlaceTypeJson.MIDDLE -> PlaceType.MIDDLE
            CarriagePlaceTypeJson.NEAR_PLAYGROUND -> PlaceType.NEAR_PLAYGROUND
            CarriagePlaceTypeJson.NEAR_TABLE_PLAYGROUND -> PlaceType.NEAR_TABLE_PLAYGROUND
            CarriagePlaceTypeJson.NEAR_TABLE -> PlaceType.NEAR_TABLE
            CarriagePlaceTypeJson.WITH_PETS -> PlaceType.WITH_PETS
            CarriagePlaceTypeJson.MOTHER_AND_BABY -> PlaceType.MOTHER_AND_BABY
            CarriagePlaceTypeJson.WITH_CHILD -> PlaceType.WITH_CHILD
            CarriagePlaceTypeJson.NEAR_PASSENGERS_WITH_PETS ->
                PlaceType.NEAR_PASSENGERS_WITH_PETS
            CarriagePlaceTypeJson.INVALIDS -> PlaceType.INVALIDS
            CarriagePlaceTypeJson.INVALIDS_LOWER -> PlaceType.INVALIDS_LOWER
            CarriagePlaceTypeJson.INVALIDS_UPPER -> PlaceType.INVALIDS_UPPER
            CarriagePlaceTypeJson.NEGOTIATIONS -> PlaceType.NEGOTIATIONS
            CarriagePlaceTypeJson.NEAR_TABLE_FORWARD -> PlaceType.NEAR_TABLE_FORWARD
            CarriagePlaceTypeJson.NEAR_TABLE_BACKWARD -> PlaceType.NEAR_TABLE_BACKWARD
            CarriagePlaceTypeJson.NO_TABLE_FORWARD -> PlaceType.NO_TABLE_FORWARD
            CarriagePlaceTypeJson.NO_TABLE_BACKWARD -> PlaceType.NO_TABLE_BACKWARD
            CarriagePlaceTypeJson.NO_WINDOW_FORWARD -> PlaceType.NO_WINDOW_FORWARD
            CarriagePlaceTypeJson.NO_WINDOW_BACKWARD -> PlaceType.NO_WINDOW_BACKWARD
            CarriagePlaceTypeJson.SINGLE_FORWARD -> PlaceType.SINGLE_FORWARD
            CarriagePlaceTypeJson.NEAR_RESTROOM -> PlaceType.NEAR_RESTROOM
            CarriagePlaceTypeJson.FOLDABLE_NEAR_RESTROOM ->
                PlaceType.FOLDABLE_NEAR_RESTROOM
            CarriagePlaceTypeJson.NEAR_RESTROOM_AND_BACKWARD ->
                PlaceType.NEAR_RESTROOM_AND_BACKWARD
            CarriagePlaceTypeJson.NEAR_RESTROOM_AND_FORWARD ->
                PlaceType.NEAR_RESTROOM_AND_FORWARD
            CarriagePlaceTypeJson.NO_TABLE_AND_NO_WINDOW -> PlaceType.NO_TABLE_AND_NO_WINDOW
            CarriagePlaceTypeJson.SIDE -> PlaceType.SIDE
            CarriagePlaceTypeJson.WITHOUT_PLACE -> PlaceType.WITHOUT_PLACE
            CarriagePlaceTypeJson.WITH_HIGHER_LEVEL_OF_NOISE -> PlaceType.WITH_HIGHER_LEVEL_OF_NOISE
            CarriagePlaceTypeJson.FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE ->
                PlaceType.FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE
            CarriagePlaceTypeJson.SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE -> PlaceType.SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE
            CarriagePlaceTypeJson.SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE -> PlaceType.SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE
            CarriagePlaceTypeJson.AISLE_SEAT -> PlaceType.AISLE_SEAT
            CarriagePlaceTypeJson.AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE ->
                PlaceType.AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE
            CarriagePlaceTypeJson.UPPER_IN_TWO_PLACE_COMPARTMENT -> PlaceType.UPPER_IN_TWO_PLACE_COMPARTMENT
            CarriagePlaceTypeJson.LOWER_IN_TWO_PLACE_COMPARTMENT -> PlaceType.LOWER_IN_TWO_PLACE_COMPARTMENT
            CarriagePlaceTypeJson.NOT_NEAR_TABLE -> PlaceType.NOT_NEAR_TABLE
            CarriagePlaceTypeJson.SIDE_LOWER -> PlaceType.SIDE_LOWER
            CarriagePlaceTypeJson.SIDE_UPPER -> PlaceType.SIDE_UPPER
            CarriagePlaceTypeJson.LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE -> PlaceType.LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE
            CarriagePlaceTypeJson.LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE -> PlaceType.LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE
        }
}
