package seatsstatusapi

import seatsstatus.SeatsStatus
import we.o_2

/** How far seat selection has got; written from its implementations. */
interface SeatsStatusSource {
    fun observeState(): o_2<SeatsStatus>
}
