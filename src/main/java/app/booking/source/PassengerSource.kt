package app.booking.source

import passenger2.Passenger2
import we.v_2

interface PassengerSource {
    /**
     * Takes no arguments; the source itself decides whose passengers are listed.
     */
    fun getPassengers(): v_2<List<Passenger2>>
}
