/*
 * Gives access to the passenger list as a single asynchronous result.
 */
package app.booking.source

import passenger2.Passenger2
import io.reactivex.Single

interface PassengerSource {
    /**
     * Emits the whole list at once.
     */
    fun getPassengers(): Single<List<Passenger2>>
}
