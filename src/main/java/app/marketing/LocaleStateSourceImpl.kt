/*
 * Turns the current localization state and app configuration into one boolean stream, recomputed
 * by LocaleRussianCombiner whenever either input emits. The configuration's notes are what get
 * checked for the currency code.
 */
package app.marketing

import io.reactivex.functions.BiFunction
import api.contract.AppConfiguration
import api.contract.AppConfigurationRepository
import app.locale2.Language
import app.localization2.LocalizationFlowProvider
import localizationmodel.LocalizationState
import io.reactivex.Observable

class LocaleStateSourceImpl(
    private val getLocalizationChangedStateUseCase: LocalizationFlowProvider,
    private val appConfigurationRepo: AppConfigurationRepository,
) : LocaleStateSource {
    override fun invoke(): Observable<Boolean> {
        // combineLatest waits until both inputs have emitted once. distinctUntilChanged then drops
        // repeats, so computed values true, true, false reach subscribers as true, false.
        return Observable.combineLatest(
            getLocalizationChangedStateUseCase(),
            appConfigurationRepo.configObservable,
            LocaleRussianCombiner(),
        )
            .distinctUntilChanged()
    }

    // True when the language is Russian and the configuration lists the current currency.
    class LocaleRussianCombiner : BiFunction<LocalizationState, AppConfiguration, Boolean> {

        override fun apply(t1: LocalizationState, t2: AppConfiguration): Boolean {
            // The && short-circuits, so the notes are searched only when the language already
            // matches.
            return t1.language == Language.RUSSIAN &&
                t2.notes.contains(t1.currencyCode.getCode())
        }
    }
}
