package app.search.transport

import app.interval.SearchOptions2
import app.localization2.LocalizationSettingProvider
import app.search.filters.SearchViewModel
import datetime.Result
import io.reactivex.Completable
import io.reactivex.rxkotlin.ofType
import search.form.SearchFormStore
import value.types.LanguageCode

class SearchTransportSync(
    private val searchFormStore: SearchFormStore,
    private val searchSession: SearchViewModel,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    private fun buildFormState(): SearchOptions2 {
        val localizationModel = getLocalizationStateUseCase()
        return SearchOptions2(
            languageCode = LanguageCode(localizationModel.language.localeTag),
            currency = localizationModel.currencyCode,
            country = localizationModel.countryCode,
        )
    }

    private fun syncFormState(): Completable {
        // Reads the current form state once; errors if the state stream completes without
        // emitting.
        return searchFormStore.state.firstOrError()
            .flatMapCompletable { searchParams ->
                searchSession.search(
                    query = searchParams,
                    options = buildFormState(),
                )
            }
    }

    /**
     * Waits for the first Idle result on the filters stream, then runs one search with
     * the current form state. If the stream completes without Idle, no search runs and this
     * completes normally.
     */
    fun onFiltersChanged(): Completable {
        return searchSession
            .filters
            .stateStream
            .ofType<Result.Idle>()
            .firstElement()
            .flatMapCompletable { syncFormState() }
    }
}
