/*
 * Source of online-registration seat data and of the commands that change it. Both seat streams
 * emit an Optional, so the absence of a seat is an emitted value rather than a missing emission.
 */
package seatselection

import ancillary4.RegistrationProduct
import koptional.Optional
import io.reactivex.Completable
import io.reactivex.Observable

interface SeatSelectionOnlineRegRepo {

    fun getAvailableSeats(): Observable<Optional<RegistrationProduct.SimpleRegistrationProduct>>
    fun reserveSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable

    fun getCart(): Observable<out OnlineRegCart>
    fun releaseSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable

    fun clearSelection(): Completable
    fun getReservedSeats(): Observable<Optional<RegistrationProduct.SimpleRegistrationProduct>>
}
