/*
 * Contract for a stream of tariff state updates, called like a function.
 */
package app.avia.tariff

import tariffs.TariffState
import io.reactivex.Observable

interface Step1TariffObservableProvider {
    operator fun invoke(): Observable<TariffState>
}
