package ticket.order.flow

import app.interval.SearchOptions2
import app.localization2.LocalizationSettingProvider
import app.search.filters.SearchViewModel
import we.Completable
import we.CompletableSource

class SearchProviderImpl(
	private val searchSession: SearchViewModel,
	private val getLocalizationStateUseCase: LocalizationSettingProvider,
) : SearchProvider {

	override fun getSearchSingle(): Completable {
		// Deferred, so the localization settings are read on each subscription rather than when
		// this method is called.
		return Completable.defer { runSearch(this) }
	}

	private fun runSearch(provider: SearchProviderImpl): CompletableSource {
		val localizationState = provider.getLocalizationStateUseCase.invoke()
		// Always built with no promo code.
		val searchOptions = SearchOptions2(
			regionCode = localizationState.region.code,
			languageCode = localizationState.languageCode,
			currencyCode = localizationState.currencyCode,
			promoCode = null,
		)
		return provider.searchSession.applyOptions(searchOptions)
	}
}
