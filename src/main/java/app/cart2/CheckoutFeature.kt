/*
 * Declares submit and cancel actions as Completables, plus an observable selection state.
 */
package app.cart2

import io.reactivex.Completable
import io.reactivex.Observable

interface CheckoutFeature {

    fun submit(): Completable

    fun cancel(): Completable

    val state: Observable<out SelectionState>
}
