/*
 * Contract for choosing a tariff by a type string and observing the resulting TariffState.
 */
package app.cart2

import io.reactivex.Completable
import io.reactivex.Observable

interface TariffSelectionStore {
    fun selectTariff(tariffType: String): Completable
    fun isTariffSelected(): Boolean?
    fun getState(): Observable<out TariffState>
}
