/*
 * Declares the objects a component needs from outside, covering search result storage, product
 * search, price formatting, logging, routing and configuration. A holder supplies them by
 * implementing DependenciesProvider, which extends ComponentHolder with one dependencies property.
 * The property names do not follow the type each one returns.
 */
package component2

import api.contract.AppConfiguration2
import action.ValueProvider
import app.configsource.RemoteConfigSource
import app.format.PriceFormatter
import logging.ErrorLogger
import navigation.Router
import order.results.ProductSearchApi
import order.results.SearchResultsStore
import order.results.SearchResultsWriter
import ru.TemplateAction
import di.ComponentHolder
import launcher.WebViewLauncher

interface ComponentDependencies {
    interface DependenciesProvider : ComponentHolder {
        val dependencies: ComponentDependencies
    }

    val featureApi: SearchResultsStore

    val settingsApi: SearchResultsWriter

    val paymentApi: ProductSearchApi

    val analyticsApi: TemplateAction

    val userApi: WebViewLauncher

    val priceFormatter: PriceFormatter

    val profileApi: ValueProvider

    val notificationApi: RemoteConfigSource

    val currencyApi: ErrorLogger

    val networkApi: AppConfiguration2

    val storageApi: Router
}
