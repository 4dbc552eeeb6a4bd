/*
 * Restarts the search whenever the options of the last search stop matching the current
 * localisation settings. It pairs the latest session options with the latest localisation state
 * and turns each pair into a restart flag. Repeated flags are dropped, and each true flag runs the
 * restarter's Completable. Nothing is monitored until invoke is called and its Disposable is kept.
 */
package app.search.di

import disposables.DisposableFactory
import app.search.filters.SearchViewModel
import ticket.order.flow.SearchProvider
import interval.SearchOptions
import app.localization2.LocalizationFlowProvider
import settings.LocalizationState

class SearchSessionRestartTrigger(
    private val searchSession: SearchViewModel,
    private val searchRestarter: SearchProvider,
    getLocalizationChangedStateUseCase: LocalizationFlowProvider,
) : DisposableFactory {

    /**
     * Created once at construction, so every invoke call builds on this same stream.
     */
    private val settingsChanged = getLocalizationChangedStateUseCase()
            .W()

    /**
     * Each call builds and subscribes a new pipeline. Disposing the returned Disposable stops the
     * monitoring and any restart that is still running.
     */
    override fun invoke(): io.reactivex.disposables.Disposable {
        /**
         * Monitors:
         * 1. has a user already made a search;
         * 2. are the localisation settings changed
         * **/
        val needToRestartStream = io.reactivex.Observable.combineLatest(
            searchSession.optionsStream,
            settingsChanged,
            io.reactivex.functions.BiFunction { sessionMessage: SearchOptions, settingsChange: LocalizationState ->
                // a restart is needed unless both currency and language still match the last search
                val currency = sessionMessage.currency
                if (currency != null && currency == settingsChange.currency) {
                    val languageCode = sessionMessage.languageCode
                    // For example, with currency USD matching but language en against settings de,
                    // this yields true and a restart follows.
                    !(languageCode != null && languageCode == settingsChange.language.code)
                } else {
                    // A null or different currency forces a restart whatever the language.
                    true
                }
            }
        )
            .distinctUntilChanged()
            .switchMapCompletable { needToRestart: Boolean ->
                if (needToRestart) searchRestarter.getSearchSingle()
                else io.reactivex.Completable.complete()
            }

        // Because of distinctUntilChanged, the sequence true, true triggers only one restart.
        // switchMapCompletable cancels a running restart when a new flag arrives, and an error
        // from the restart ends the whole stream.
        return needToRestartStream.subscribe()
    }
}
