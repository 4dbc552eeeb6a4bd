/*
 * Declares, as read-only properties, the collaborators the search feature pulls from its
 * component, from account and localization providers to the search form store and view model.
 * Property names do not match their types, so wire each one by its declared type. The nested
 * holder lets a ComponentHolder expose one SearchDependencies instance through component.
 */
package app.search5

import account.session.AccountView
import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.search.filters.DateFormatter
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import app.subscriptions.SubscriptionListener
import app.search.banner.GetRzdTicketBannerEnabledUseCase
import booster.callbacks.BoosterCallback
import brand.GetBrandUseCase
import di.ComponentHolder
import app.format.PriceFormatter
import search.PriceSubsStatusProvider
import search.SearchQueryStatusMapper
import search.SubscriptionInfoProvider
import search.form.SearchFormStore

interface SearchDependencies {
    val filterState: GetRzdTicketBannerEnabledUseCase
    val account: AccountView
    val clock: BoosterCallback
    val resourceProvider: SuggestRepository
    val resourceProvider2: DateFormatter
    val networkClient2: AirlinesRepo
    val router4: AppConfiguration2
    val analytics6: GetBrandUseCase
    /**
     * These two are the only types here from this package; the rest are imported from other
     * modules.
     */
    val headerViewState: SearchFormState
    val tripDataProvider: DataProvider
    val trackingEvents: PriceSubsStatusProvider
    val networkConfig: LocalizationSettingProvider
    val currencyFormatter2: SearchQueryStatusMapper
    val navigator: PriceFormatter
    val notifications2: SubscriptionInfoProvider
    val featureFlags: SearchFormStore
    val searchSession: SearchViewModel
    val preferences: LocalizationFlowProvider
    val paymentRepository: SubscriptionListener

    interface SearchDependenciesHolder : ComponentHolder {
        val component: SearchDependencies
    }
}
