/*
 * Maps each booking sub-header about type onto the search flight type that the analytics calls
 * take.
 */
package app.booking.analytics4

import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.core.android.views.SubHeaderBookingBlock.AboutClickListener.AboutType

fun AboutType.toFlightType(): FlightType = when (this) {
    AboutType.SMART_ROUTE -> FlightType.SMART_SPLIT
    AboutType.CHARTER -> FlightType.CHARTER
    AboutType.SPECIAL_FARE -> FlightType.SPECIAL_FARE
}
