/*
 * A function type that maps a Ticket to a Completable and can be written as a lambda.
 */
package fennorex.contract

import booking.checkout.Ticket
import io.reactivex.Completable

fun interface DayMapper : (Ticket) -> Completable
