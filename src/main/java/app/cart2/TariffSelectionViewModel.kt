/*
 * Contract for applying or resetting tariffs and observing the cart item state.
 */
package app.cart2

import io.reactivex.Completable
import io.reactivex.Observable

interface TariffSelectionViewModel {

    fun applyTariffs(): Completable
    fun resetTariffs(): Completable

    fun getState(): Observable<out CartItemState>
}
