package seatsstatusapi

import seatsstatus.SeatsStatus
import io.reactivex.Observable

/** How far seat selection has got; written from its implementations. */
interface SeatsStatusSource {
    fun observeState(): Observable<SeatsStatus>
}
