/*
 * Lists the place types a railway seat can have, which Gson reads and writes as the string given
 * in each @SerializedName. Gson matches on those strings, not on constant names or order, so
 * reordering constants leaves the JSON as it is, while editing an annotation changes what is
 * accepted. Java serialization of an enum still goes by constant name. Gson reads a string that
 * matches no annotation as null rather than failing.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName

enum class CarriagePlaceTypeJson {
    /**
     * NO_VALUE is an explicit wire value, distinct from the null that an absent or unrecognised
     * key gives.
     */
    @SerializedName("no_value")
    NO_VALUE,

    @SerializedName("separate_compartment")
    SEPARATE_COMPARTMENT,

    /**
     * Side places near the restroom come as separate lower and upper values, while plain
     * SIDE_LOWER and SIDE_UPPER appear further down.
     */
    @SerializedName("side_lower_near_restroom")
    SIDE_LOWER_NEAR_RESTROOM,

    @SerializedName("side_upper_near_restroom")
    SIDE_UPPER_NEAR_RESTROOM,

    @SerializedName("third_shelf")
    THIRD_SHELF,

    @SerializedName("foldable")
    FOLDABLE,

    @SerializedName("upper")
    UPPER,

    @SerializedName("lower")
    LOWER,

    @SerializedName("usual")
    USUAL,

    /**
     * The last_kupe pair is split into lower and upper, like the noisy last_compartment pair at
     * the end.
     */
    @SerializedName("last_kupe_lower")
    LAST_KUPE_LOWER,

    @SerializedName("last_kupe_upper")
    LAST_KUPE_UPPER,

    @SerializedName("middle")
    MIDDLE,

    @SerializedName("near_playground")
    NEAR_PLAYGROUND,

    @SerializedName("near_table_playground")
    NEAR_TABLE_PLAYGROUND,

    @SerializedName("near_table")
    NEAR_TABLE,

    @SerializedName("not_near_table")
    NOT_NEAR_TABLE,

    @SerializedName("with_pets")
    WITH_PETS,

    @SerializedName("mother_and_baby")
    MOTHER_AND_BABY,

    @SerializedName("with_child")
    WITH_CHILD,

    @SerializedName("near_passengers_with_pets")
    NEAR_PASSENGERS_WITH_PETS,

    @SerializedName("invalids")
    INVALIDS,

    @SerializedName("invalids_lower")
    INVALIDS_LOWER,

    @SerializedName("invalids_upper")
    INVALIDS_UPPER,

    @SerializedName("negotiations")
    NEGOTIATIONS,

    /**
     * Forward and backward variants are separate constants, so each direction needs its own
     * string.
     */
    @SerializedName("near_table_forward")
    NEAR_TABLE_FORWARD,

    @SerializedName("near_table_backward")
    NEAR_TABLE_BACKWARD,

    @SerializedName("no_table_forward")
    NO_TABLE_FORWARD,

    @SerializedName("no_table_backward")
    NO_TABLE_BACKWARD,

    @SerializedName("no_window_forward")
    NO_WINDOW_FORWARD,

    @SerializedName("no_window_backward")
    NO_WINDOW_BACKWARD,

    @SerializedName("single_forward")
    SINGLE_FORWARD,

    @SerializedName("near_restroom")
    NEAR_RESTROOM,

    @SerializedName("foldable_near_restroom")
    FOLDABLE_NEAR_RESTROOM,

    @SerializedName("near_restroom_and_backward")
    NEAR_RESTROOM_AND_BACKWARD,

    @SerializedName("near_restroom_and_forward")
    NEAR_RESTROOM_AND_FORWARD,

    @SerializedName("no_table_and_no_window")
    NO_TABLE_AND_NO_WINDOW,

    @SerializedName("side")
    SIDE,

    @SerializedName("without_place")
    WITHOUT_PLACE,

    /**
     * Higher-noise places follow, with foldable, side, aisle and last-compartment variants each
     * named separately.
     */
    @SerializedName("with_higher_level_of_noise")
    WITH_HIGHER_LEVEL_OF_NOISE,

    @SerializedName("foldable_or_with_higherL_level_of_noise")
    FOLDABLE_OR_WITH_HIGHER_LEVEL_OF_NOISE,

    @SerializedName("side_lower_with_higher_level_of_noise")
    SIDE_LOWER_WITH_HIGHER_LEVEL_OF_NOISE,

    @SerializedName("side_upper_with_higher_level_of_noise")
    SIDE_UPPER_WITH_HIGHER_LEVEL_OF_NOISE,

    @SerializedName("side_lower")
    SIDE_LOWER,

    @SerializedName("side_upper")
    SIDE_UPPER,

    @SerializedName("aisle_seat")
    AISLE_SEAT,

    @SerializedName("aisle_seat_with_higher_level_of_noise")
    AISLE_SEAT_WITH_HIGHER_LEVEL_OF_NOISE,

    /**
     * Places in two-place compartments are split into upper and lower only.
     */
    @SerializedName("upper_in_two_place_compartment")
    UPPER_IN_TWO_PLACE_COMPARTMENT,

    @SerializedName("lower_in_two_place_compartment")
    LOWER_IN_TWO_PLACE_COMPARTMENT,

    @SerializedName("last_compartment_lower_with_higher_level_of_noise")
    LAST_COMPARTMENT_LOWER_WITH_HIGHER_LEVEL_OF_NOISE,

    @SerializedName("last_compartment_upper_with_higher_level_of_noise")
    LAST_COMPARTMENT_UPPER_WITH_HIGHER_LEVEL_OF_NOISE,

}
