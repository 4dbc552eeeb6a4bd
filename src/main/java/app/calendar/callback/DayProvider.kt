package app.calendar.callback

import analytics4.BaseTicketIxreNo
import we.o_2

/**
 * Supplies a stream of [BaseTicketIxreNo] objects.
 */
fun interface DayProvider {

    /**
     * @return A stream that emits [BaseTicketIxreNo].
     */
    operator fun invoke(): o_2<BaseTicketIxreNo>
}
