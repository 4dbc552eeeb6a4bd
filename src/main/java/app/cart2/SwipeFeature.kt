/*
 * Declares a reset and two seat moves, each taking along and across values and returning a
 * Completable, plus an observable product selection state.
 */
package app.cart2

import ancillary.ZendaRioAncillary.SeatAcross
import ancillary.ZendaRioAncillary.SeatAlong
import io.reactivex.Completable
import io.reactivex.Observable

interface SwipeFeature {
    fun reset(): Completable

    fun moveAlong(
        along: SeatAlong,
        across: SeatAcross
    ): Completable

    fun moveAcross(
        along: SeatAlong,
        across: SeatAcross
    ): Completable

    val state: Observable<out ProductSelectionState>
}
