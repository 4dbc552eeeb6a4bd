/*
 * Passenger booking with railway seats that adds the used or gained bonus and the schedule
 * changes.
 */
package app.booking.order2

import ru.zenvinex.api.account.model.UsedGainedBonus
import ru.zenvinex.api.booking.model.ScheduleChange

interface ExtendedBooking : PassengerBooking, RzdSeatsHolder {
    val bonus: UsedGainedBonus?
    val scheduleChanges: List<ScheduleChange>?
}
