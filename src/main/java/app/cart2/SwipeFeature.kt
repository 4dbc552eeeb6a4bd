package app.cart2

import ancillary.ZendaRioAncillary.SeatAcross
import ancillary.ZendaRioAncillary.SeatAlong
import we.b_2
import we.o_2

interface SwipeFeature {
    fun reset(): b_2

    /**
     * Both moves take the along and across seat coordinates together.
     */
    fun moveAlong(
        along: SeatAlong,
        across: SeatAcross
    ): b_2

    fun moveAcross(
        along: SeatAlong,
        across: SeatAcross
    ): b_2

    val state: o_2<out ProductSelectionState>
}
