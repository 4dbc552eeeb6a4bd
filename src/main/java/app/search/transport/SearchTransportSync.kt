package app.search.transport

import app.interval.SearchOptions
import app.localization2.LocalizationSettingProvider
import app.search.filters.SearchViewModel
import datetime.Result
import io.reactivex.Completable
import io.reactivex.rxkotlin.ofType
import search.form.SearchFormStore

class SearchTransportSync(
    private val searchFormStore: SearchFormStore,
    private val searchSession: SearchViewModel,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    private fun buildFormState(): SearchOptions {
        val localizationModel = getLocalizationStateUseCase()
        return SearchOptions(
            localization = localizationModel.localization.locale,
            currencyCode = localizationModel.currencyCode,
            language = localizationModel.language,
        )
    }

    private fun syncFormState(): Completable {
        // Reads the current form state once; errors if the state stream completes without
        // emitting.
        return searchFormStore.state.firstOrError()
            .flatMapCompletable { searchParams ->
                searchSession.search(
                    params = searchParams,
                    options = buildFormState(),
                    lazy = false,
                )
            }
    }

    /**
     * Waits for the first Idle result on the filters stream, then runs one non-lazy search with
     * the current form state. If the stream completes without Idle, no search runs and this
     * completes normally.
     */
    fun onFiltersChanged(): Completable {
        return searchSession
            .filters
            .eventStream()
            .ofType<Result.Idle>()
            .firstElement()
            .flatMapCompletable { syncFormState() }
    }
}
