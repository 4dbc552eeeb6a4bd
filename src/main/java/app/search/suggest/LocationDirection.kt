/*
 * Two-valued marker that separates the from side of a location input from the to side.
 */
package app.search.suggest

enum class LocationDirection {

    LOCATION_FROM,

    LOCATION_TO
}
