package app.marketing

import io.reactivex.functions.BiFunction
import api.contract.AppConfiguration
import api.contract.AppConfigurationRepository
import app.locale2.Language
import app.localization2.LocalizationFlowProvider
import localizationmodel.LocalizationState
import io.reactivex.Observable

class RussianLocaleFlowImpl(
    private val getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    private val appConfigurationRepo: AppConfigurationRepository,
) : RussianLocaleFlow {
    override fun invoke(): Observable<Boolean> {
        // Same as LocaleStateSourceImpl except the currency is matched against labels, not notes.
        // Nothing emits until both sources have emitted, and repeated equal flags are dropped.
        return Observable.combineLatest(
            getLocalizationChangedStateUseCase(),
            appConfigurationRepo.configObservable,
            RussianLocaleCombiner(),
        )
            .distinctUntilChanged()
    }

    // True when the language is Russian and the configuration's labels contain the current currency.
    class RussianLocaleCombiner : BiFunction<LocalizationState, AppConfiguration, Boolean> {

        override fun apply(t1: LocalizationState, t2: AppConfiguration): Boolean {
            return t1.language == Language.RUSSIAN &&
                t2.labels.contains(t1.currencyCode.getCode())
        }
    }
}
