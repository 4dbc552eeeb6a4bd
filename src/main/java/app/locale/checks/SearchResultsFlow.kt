/*
 * Turns a ticket response into a search. It starts a search session with options built from the
 * current localization, then dispatches the same query to the search form store. On success it
 * navigates to the search results; on any error it goes to the main search screen. The steps run
 * in order, so the form update is skipped if the session step fails.
 */
package app.locale.checks

import app.interval.SearchOptions2
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.search.filters.SearchViewModel
import ru.zenvinex.api.booking.model.BaseTicketResponse
import search.form.SearchFormAction
import search.form.SearchFormStore
import ticket.order.flow.SearchRequestFactory
import value.types.LanguageCode
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchResultsFlow(
	private val appRouter: AppRouter,
	private val searchFormStore: SearchFormStore,
	private val searchSession: SearchViewModel,
	private val getLocalizationStateUseCase: LocalizationSettingProvider
) {
	fun processTicketResponse(ticketResponse: BaseTicketResponse?) {
		val openMainSearchFragmentCallback: Function1<Throwable, Unit> = {
			appRouter.navigateTo("MAIN_SEARCH_FRAGMENT", null)
		}
		// Errors go to doOnError and an empty consumer, so nothing is rethrown, and the returned
		// subscription is discarded.
		Completable.concatArray(createSearchSession(ticketResponse), deferSearch(ticketResponse))
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError(openMainSearchFragmentCallback)
			.doOnComplete(::openSearchResults)
			.subscribe({}, {})
	}

	private fun createSearchSession(
		ticketResponse: BaseTicketResponse?
	): Completable {
		ticketResponse ?: return Completable.error(
			NullPointerException("ticketResponse must not be null")
		)

		// A throwing localization lookup becomes an error Completable rather than an exception.
		val localization = runCatching { getLocalizationStateUseCase.invoke() }
			.getOrNull()
			?: return Completable.error(NullPointerException("localization must not be null"))

		val searchOptions = SearchOptions2(
			languageCode = LanguageCode(localization.language.localeTag),
			currency = localization.currencyCode,
			country = localization.countryCode
		)

		val query = SearchRequestFactory(ticketResponse).createSearchRequest()
		return searchSession.search(query, searchOptions)
	}

	private fun deferSearch(ticketResponse: BaseTicketResponse?): Completable {
		// Deferred so the query is built and dispatched only once concatArray subscribes, after
		// the session step completes.
		return Completable.defer { searchFromTicket(ticketResponse) }
	}

	private fun searchFromTicket(ticketResponse: BaseTicketResponse?): CompletableSource {
		// Throwing here inside defer becomes an error in the chain.
		ticketResponse ?: error("ticketResponse must not be null")

		return SearchRequestFactory(ticketResponse)
			.createSearchRequest()
			.let { SearchFormAction.SetQueryAction(it) }
			.let(searchFormStore::dispatch)
	}

	private fun openSearchResults() =
		appRouter.navigateTo("SEARCH_RESULTS", null)
}
