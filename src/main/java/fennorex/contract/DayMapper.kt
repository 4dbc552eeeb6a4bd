package fennorex.contract

import booking.checkout.Ticket
import we.b_2

/**
 * Fun interface, so a lambda taking a Ticket can be passed wherever a DayMapper is expected.
 */
fun interface DayMapper : (Ticket) -> b_2
