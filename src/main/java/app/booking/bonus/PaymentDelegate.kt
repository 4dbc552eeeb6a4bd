/*
 * Lets the payment view model start a payment and watch its loading.
 */
package app.booking.bonus

import io.reactivex.Completable
import io.reactivex.Observable

interface PaymentDelegate {
    fun pay(completable: Completable = Completable.complete())
    fun observeLoading(): Observable<Boolean>
}
