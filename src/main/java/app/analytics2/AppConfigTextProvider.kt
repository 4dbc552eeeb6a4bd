package app.analytics2

import api.contract.AppConfiguration2
import we.o_2

/**
 * Only the country code of the configuration is used here.
 */
class AppConfigTextProvider(private val appConfigurationRepo: AppConfiguration2) {

    fun observeDistinctText(): o_2<String> {
        return appConfigurationRepo.configObservable
            .map { config -> config.countryCode }
            .distinctUntilChanged()
    }

}
