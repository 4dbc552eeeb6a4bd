/*
 * Single-method callback that receives a BaseTicketIxreNo value; can be implemented as a lambda.
 */
package app.calendar.callback

import analytics4.BaseTicketIxreNo

fun interface DayListener {
    fun onDayChanged(params: BaseTicketIxreNo)
}
