/*
 * Lists what a checkout component needs from outside, and each getter or property becomes a
 * binding the component can use through Dagger's component dependencies. Hosts hand this set over
 * either through DependenciesProvider, which is a ComponentHolder, or through Provider.
 */
package app.fragment.component

import app.analytics8.AnalyticsService
import app.analytics8.DeviceInfo
import app.booking12.ItineraryListener
import app.components.ComponentHolder
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.logging.AppLog
import app.providers.ContextProvider
import app.providers.DispatcherProvider
import app.search.Labeled
import app.seatselection.gateway.OrderDetails
import app.settings2.AppModules
import net.selberex.HostConfig
import network.client.ApiClientFactory
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter

interface CheckoutDependencies {

    fun getResultsWriter(): SearchResultsWriter
    fun getProductSearchApi(): ProductSearchApi
    fun getHostConfig(): HostConfig
    /**
     * Returns the same HostConfig type as getHostConfig, and here the two are told apart only by
     * method name.
     */
    fun getSecondaryHostConfig(): HostConfig
    fun getContextProvider(): ContextProvider
    fun getItineraryListener(): ItineraryListener
    fun getLocalizationSettingProvider(): LocalizationSettingProvider
    /**
     * Declared as a property, unlike the getter functions around it, and Dagger treats both forms
     * as provision methods.
     */
    val priceFormatter: PriceFormatter
    fun getAnalyticsService(): AnalyticsService
    fun getOrderDetails(): OrderDetails
    fun getLabeled(): Labeled
    fun getApiClientFactory(): ApiClientFactory
    fun getAppModules(): AppModules
    fun getSearchResultsSource(): SearchResultsSource
    fun getDispatcherProvider(): DispatcherProvider
    fun getDeviceInfo(): DeviceInfo
    fun getAppLog(): AppLog

    interface DependenciesProvider : ComponentHolder {
        fun getDependency(): CheckoutDependencies
    }

    /** A host that gives these dependencies to its screens. */
    interface Provider {
        val checkoutDependencies: CheckoutDependencies
    }
}
