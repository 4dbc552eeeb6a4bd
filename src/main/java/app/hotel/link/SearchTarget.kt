/*
 * The two kinds of destination a hotel search can target.
 */
package app.hotel.link

sealed class SearchTarget {

    object CityTarget : SearchTarget()

    object PortTarget : SearchTarget()

}
