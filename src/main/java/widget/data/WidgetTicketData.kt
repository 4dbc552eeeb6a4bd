/*
 * Serializable, mutable ticket row; backStops is nullable, unlike stops.
 */
package widget.data

import java.io.Serializable

data class WidgetTicketData(
    var airlineName: String,
    var airlineColor: Int,
    var stops: Int,
    var backStops: Int?,
    var price: String,
) : Serializable
