package app.cart2

import we.Completable
import we.Observable

interface TariffSelectionViewModel {

    fun applyTariffs(): Completable
    fun resetTariffs(): Completable

    /**
     * Emits CartItemState, not TariffState like TariffSelectionStore.
     */
    fun getState(): Observable<out CartItemState>
}
