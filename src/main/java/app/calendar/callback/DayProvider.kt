package app.calendar.callback

import analytics4.BaseTicketIxreNo
import io.reactivex.Observable

/**
 * Supplies a stream of [BaseTicketIxreNo] objects.
 */
fun interface DayProvider {

    /**
     * @return A stream that emits [BaseTicketIxreNo].
     */
    operator fun invoke(): Observable<BaseTicketIxreNo>
}
