/*
 * Turns the configuration stream into a stream of country codes, dropping a value when it equals
 * the one just before it.
 */
package app.analytics2

import api.contract.AppConfiguration2
import io.reactivex.Observable

class AppConfigTextProvider(private val appConfigurationRepo: AppConfiguration2) {

    fun observeDistinctText(): Observable<String> {
        return appConfigurationRepo.configObservable
            .map { config -> config.countryCode }
            .distinctUntilChanged()
    }

}
