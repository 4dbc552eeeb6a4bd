/*
 * Runs a search with options built from the current localization settings: language, currency and
 * country are read and applied to the search view model.
 */
package ticket.order.flow

import app.interval.SearchOptions2
import app.localization2.LocalizationSettingProvider
import app.search.filters.SearchViewModel
import io.reactivex.Completable
import io.reactivex.CompletableSource
import value.types.LanguageCode

class SearchProviderImpl(
	private val searchSession: SearchViewModel,
	private val getLocalizationStateUseCase: LocalizationSettingProvider,
) : SearchProvider {

	override fun getSearchSingle(): Completable {
		// Deferring means settings are read on each subscription rather than when this method is
		// called, so a retry or later subscribe uses the settings current at that time.
		return Completable.defer { runSearch(this) }
	}

	private fun runSearch(provider: SearchProviderImpl): CompletableSource {
		val localizationState = provider.getLocalizationStateUseCase.invoke()
		val searchOptions = SearchOptions2(
			languageCode = LanguageCode(localizationState.language.code),
			currency = localizationState.currencyCode,
			country = localizationState.countryCode,
		)
		return provider.searchSession.applyOptions(searchOptions)
	}
}
