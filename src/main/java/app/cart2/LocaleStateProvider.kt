package app.cart2

import api.contract.AppConfiguration2
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import io.reactivex.Observable

class LocaleStateProvider(
    private val appConfigurationRepo: AppConfiguration2,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {
    fun observeRussianLocale(): Observable<Boolean> {
        return appConfigurationRepo.configObservable.map {
            // True only when the configuration feature flag is on and the current localization
            // language is Russian. isConfigLoaded reads the refund booster toggle.
            it.isConfigLoaded &&
                getLocalizationStateUseCase().language == Language.RUSSIAN
        }
    }
}
