/*
 * Starts a search from the current form state and fires the follow-up bookkeeping. search defers
 * the work to subscription time, so the connectivity check and any thrown error reach the
 * subscriber as a Single error. startSearch takes one form state, validates the query, then emits
 * Unit. It launches session saving, history, marketing and analytics in the background. That
 * background work lives in a shared CompositeDisposable that is cleared at the start of each new
 * search.
 */
package app.search.dispatch

import app.analytics.ScreenName
import app.core.NetworkState
import app.interval.SearchOptions2
import app.interval.SearchQuery
import value.types.LanguageCode
import app.localization2.LocalizationSettingProvider
import app.search.filters.SearchViewModel
import renrira.QueryRepository
import renrira.QuerySourceRepository
import searchhistory.SearchHistory
import io.reactivex.rxkotlin.addTo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class SearchStartUseCase(
    private val connectivityMonitor: NetworkState,
    private val getSearchFormState: SearchFormStateMapper,
    private val searchSession: SearchViewModel,
    private val searchHistory: SearchHistory,
    private val analytics: QuerySourceRepository,
    private val marketing: QueryRepository,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun search(source: ScreenName): Single<Unit> {
        return Single.defer { startSearch(source) }
    }

    private fun startSearch(source: ScreenName): Single<Unit> {
        // Thrown inside defer, so it becomes the Single's error rather than escaping the caller.
        if (connectivityMonitor.isConnected.not()) {
            throw SearchFailedError
        }

        // Cancels any follow-up work still running from the previous search before starting a new
        // one.
        disposables.clear()

        // Only searches started from HOME reset filters; every other source keeps them.
        val keepFilters = source != ScreenName.HOME

        return getSearchFormState
            .observeFormState()
            .firstOrError()
            .flatMap { routeSearch ->
                val query = routeSearch.searchQuery

                // The Single succeeds once validation completes, without waiting for the follow-up
                // tasks.
                createSearchAction(query).toSingle<Unit> {
                    // The follow-up work runs on its own and is only tracked for the next search
                    Completable.mergeArray(
                        saveSearchSessionWithLocale(query, keepFilters).onErrorComplete(),
                        saveToHistory(query).onErrorComplete(),
                        sendMarketingEvent(query).onErrorComplete(),
                        trackSearch(query, source).onErrorComplete(),
                    )
                        .subscribe()
                        .addTo(disposables)
                }
            }
    }

    private fun saveToHistory(query: SearchQuery): Completable {
        return searchHistory.saveQuery(query)
    }

    /**
     * Localization is read when this Completable is built, right after validation, and is mapped
     * into the language, currency and country options.
     */
    private fun saveSearchSessionWithLocale(searchQuery: SearchQuery, keepFilters: Boolean): Completable {
        val localizationState = getLocalizationStateUseCase.invoke()
        val searchOptions = SearchOptions2(
            languageCode = LanguageCode(localizationState.language.localeTag),
            currency = localizationState.currencyCode,
            country = localizationState.countryCode,
        )

        return searchSession.search(searchQuery, searchOptions, keepFilters)
    }

    private fun trackSearch(query: SearchQuery, source: ScreenName): Completable {
        return analytics.find(query, source)
    }

    private fun sendMarketingEvent(query: SearchQuery): Completable {
        return marketing.find(query)
    }

    /**
     * fromAction turns validation exceptions into a Completable error that fails the Single from
     * startSearch.
     */
    private fun createSearchAction(query: SearchQuery): Completable {
        return Completable.fromAction { throwIfInvalidQuery(query) }
    }

    /**
     * The endpoints check runs first, so a query failing both checks reports SearchTimeoutError.
     */
    private fun throwIfInvalidQuery(query: SearchQuery) {
        if (!query.hasAnyDistinctEndpoints) {
            throw SearchTimeoutError
        }

        if (!query.hasOverlappingTrips) {
            throw SearchCancelledError
        }
    }
}
