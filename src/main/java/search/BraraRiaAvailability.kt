package search

import io.reactivex.functions.BiFunction
import api.contract.AppConfiguration2
import api.contract.PriceFeatures
import app.interval.SearchQuery
import app.locale2.Language
import app.localization2.LocalizationFlowProvider
import app.search.filters.SearchViewModel
import io.reactivex.Observable

// A helper class for checking whether the user can access functions that pertain to the price subscription
class BraraRiaAvailability(
    configRepo: AppConfiguration2,
    private val searchSession: SearchViewModel,
    private val validateQuery: (SearchQuery) -> Boolean,
    getLocalizationState: LocalizationFlowProvider
) {

    /**
     * Supplies PriceSubsValidators.validator as the query check, so callers of this constructor
     * get the single-adult economy rule.
     */
    constructor(
        configRepo: AppConfiguration2, getLocalizationState: LocalizationFlowProvider,
        searchSession: SearchViewModel
    ) : this(
        configRepo,
        searchSession,
        PriceSubsValidators.validator,
        getLocalizationState
    )

    private val configRepository = configRepo
    private val localizationState = getLocalizationState

    /**
     * Determines if price subscription is enabled by the config flag, the localization is Russian with a
     * supported currency, and the current search query passes the validation.
     * @see [PriceFeatures]
     */
    fun observeAvailability(): Observable<Boolean> {
        // Available only when the config flag is set, the language is Russian and the current
        // currency is in availablePriceSubscriptionsCurrencies. For example, Russian with a
        // currency missing from that list gives false.
        return Observable
            .combineLatest(configRepository.configObservable, localizationState(),
                BiFunction { priceFeatures, localizationState ->
                    PriceSubsAvailabilityRule(
                        priceFeatures.isPriceSubAvailable,
                        localizationState.language == Language.RUSSIAN && priceFeatures.availablePriceSubscriptionsCurrencies.contains(
                            localizationState.currencyCode.getCode()
                        ),
                        validateQuery
                    )
                })
            .switchMap { rule -> searchSession.queryStream.map(rule::isAvailableWith) }
            .onErrorReturn(FalseOnErrorMapper::invoke)
    }

    /**
     * Any Throwable becomes false, so a failure reads as "not available" rather than surfacing an
     * error.
     */
    private object FalseOnErrorMapper : Function1<Throwable, Boolean> {
        override fun invoke(throwable: Throwable) = false
    }
}
