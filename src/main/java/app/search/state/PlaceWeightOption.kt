/*
 * Fare option holding either no value or a count with an optional weight per place.
 */
package app.search.state

sealed interface PlaceWeightOption : FareOption {

    object PlaceWeightNone : PlaceWeightOption

    class PlaceWeightValue(
        val placeCount: Int,
        val weightForPlace: Int?
    ) : PlaceWeightOption
}
