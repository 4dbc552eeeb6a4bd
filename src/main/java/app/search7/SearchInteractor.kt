/*
 * Runs a search by passing the query and the current time through the date mapper. The adjusted
 * query is dispatched to the form store first. Only after that completes does the session search
 * start, using the user's language, currency and country. An error from either step is sent to
 * analytics and still reaches the subscriber.
 */
package app.search7

import app.analytics8.AnalyticsService
import app.core.DateUtils
import app.interval.SearchOptions2
import app.interval.SearchQuery
import value.types.LanguageCode
import app.localization2.LocalizationSettingProvider
import app.search.filters.DateMapper
import app.search.filters.SearchViewModel
import io.reactivex.Completable
import search.form.SearchFormAction
import search.form.SearchFormStore

class SearchInteractor(
    private val searchFormStore: SearchFormStore,
    private val searchSession: SearchViewModel,
    private val analytics: AnalyticsService,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val coerceSearchQueryAtLeastUseCase: DateMapper
) {

    fun search(query: SearchQuery): Completable {
        val coercedQuery = coerceSearchQueryAtLeastUseCase(query, DateUtils.now())

        // Both Completables are built immediately, but concatArray subscribes to the session one
        // only after the store one completes, so a store error skips the session search.
        return Completable
            .concatArray(
                buildStoreRequest(coercedQuery),
                buildSessionRequest(coercedQuery)
            )
            .doOnError { error -> analytics.sendErrorEvent(error) }
    }

    private fun buildStoreRequest(query: SearchQuery): Completable {
        val action = SearchFormAction.SetQueryAction(query)
        return searchFormStore.dispatch(action)
    }

    private fun buildSessionRequest(query: SearchQuery): Completable {
        // Localization is read once per search call, when the Completable is built, not when it is
        // subscribed.
        val localizationState = getLocalizationStateUseCase()
        // The locale tag is wrapped as a LanguageCode, followed by currency and country codes.
        val searchOptions = SearchOptions2(LanguageCode(localizationState.language.localeTag), localizationState.currencyCode, localizationState.countryCode)

        return searchSession.search(query, searchOptions)
    }
}
