/*
 * Fare option holding either a count with an optional weight per place, or a marker for none or
 * unknown.
 */
package app.search.state

sealed interface PlaceCountOption : FareOption {

    class PlaceCountValue(
        val placeCount: Int,
        val weightForPlace: Int?
    ) : PlaceCountOption

    object PlaceCountNone : PlaceCountOption

    object PlaceCountUnknown : PlaceCountOption
}
