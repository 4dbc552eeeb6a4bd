package schedule

import app.booking.order2.ExtendedBooking
import ru.zenvinex.api.booking.model.ScheduleChange

/** One schedule change of a booking as the order screen shows it. */
class ScheduleChangeState(change: ScheduleChange, booking: ExtendedBooking) {
    val changeType = change.changeType
    val flight = change.data.flight
    /** "old route → new route" when the airports changed, else the route. */
    val route = listOfNotNull(
        change.data.oldDepartureAirport?.let { "$it – ${change.data.oldArrivalAirport.orEmpty()}" },
        "${change.data.departureAirport} – ${change.data.arrivalAirport}",
    ).joinToString(" → ")
    val departureTime = change.data.departureTime
    /** Only a cancelled or replaced flight offers the support action. */
    val hasAction = changeType == ScheduleChange.ChangeType.CANCEL || changeType == ScheduleChange.ChangeType.REPLACE
}
