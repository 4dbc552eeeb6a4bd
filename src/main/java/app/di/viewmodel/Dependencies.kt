/*
 * Lists what the host must supply before Component.ComponentFactory can build the component, one
 * service per property. DependenciesProvider lets a ComponentHolder serve that bundle. Wire each
 * property by its declared type rather than its name: storage is a Router, navigator a
 * PriceFormatter and router an AppConfiguration2.
 */
package app.di.viewmodel

import action.BaseAction
import api.contract.AppConfiguration2
import app.format.PriceFormatter
import app.messages.MessageSource
import app.selection2.SelectionStore
import app.traveller2.TravellerComponent
import navigation.Router
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import railway.analytics.CarEventBus
import ru.TemplateAction
import search.model.BaseSearchModel
import di.ComponentHolder

interface Dependencies {
    val preferences: SearchResultsWriter

    val apiClient: ProductSearchApi
    val analytics: TemplateAction
    val imageLoader: TravellerComponent
    val cacheStorage: SelectionStore
    val storage: Router
    val navigator: PriceFormatter
    val router: AppConfiguration2
    val config: BaseAction
    val searchController: MessageSource<BaseSearchModel?>
    val sessionStore: SearchResultsSource

    /**
     * Lets a ComponentHolder hand these dependencies to whoever builds the component (the booking
     * flow serves them as its baggageDependencies).
     */
    interface DependenciesProvider : ComponentHolder {
        val baggageDependencies: Dependencies
    }

    /**
     * Although it follows the nested interface, featureFlags is still a member of Dependencies, so
     * every implementation must supply it.
     */
    val featureFlags: CarEventBus
}
