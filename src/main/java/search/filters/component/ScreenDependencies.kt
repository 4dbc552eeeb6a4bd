/*
 * Lists the router, price formatter, booster callback, search view model and configuration that
 * ScreenComponent takes as its dependency.
 */
package search.filters.component

import app.components.ComponentHolder
import app.format.PriceFormatter
import app.search.filters.SearchViewModel
import booster.callbacks.BoosterCallback
import api.contract.AppConfiguration2
import search.filters.SearchRouter

interface ScreenDependencies  {

    val searchRouter: SearchRouter
    val priceFormatter: PriceFormatter
    val boosterCallback: BoosterCallback
    val searchViewModel: SearchViewModel
    val appConfiguration2: AppConfiguration2

    /**
     * Hosts that are a ComponentHolder expose this set through the dependency property.
     */
    interface DependenciesProvider : ComponentHolder {
        val dependency: ScreenDependencies
    }
}
