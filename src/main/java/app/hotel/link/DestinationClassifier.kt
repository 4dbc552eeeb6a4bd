/*
 * Maps a SearchTarget to a classifier string: ports get the ostrovok_ru value and cities get
 * booking_com.
 */
package app.hotel.link

private const val BOOKING_COM_DESTINATION_CLASSIFIER = "booking_com"
private const val OSTROVOK_DESTINATION_CLASSIFIER = "ostrovok_ru"

fun SearchTarget.classifierOf(): String = when (this) {
        is SearchTarget.PortTarget -> OSTROVOK_DESTINATION_CLASSIFIER
        is SearchTarget.CityTarget -> BOOKING_COM_DESTINATION_CLASSIFIER
    }
