/*
 * Lists what a component in this package needs from its host: ticket and search-result
 * repositories, routing, the traveller component, progress view, the RalveNex store and the
 * configuration, formatter and router values. The implementation is supplied from outside.
 * Component factories receive it in create.
 */
package app.di16

import api.contract.AppConfiguration2
import app.format.PriceFormatter
import app.navigation3.AppRouter
import app.traveller2.TravellerComponent
import ralvenex.RalveNexStore
import di.ComponentHolder
import feature.callbacks.ProgressView
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import ticket.Step1TicketRepo

interface AppDependencies {
    fun getStep1TicketRepo(): Step1TicketRepo

    fun getTicketRepository(): SearchResultsWriter

    val analyticsTracker: AppConfiguration2

    val navigator: PriceFormatter

    fun getRouteFilter(): ProductSearchApi

    fun getPassengersSessionComponent(): TravellerComponent

    fun getPricingRepository(): ProgressView

    fun getRouteCache(): SearchResultsSource

    val storage: AppRouter

    fun getBookingStore(): RalveNexStore

    /**
     * A ComponentHolder that can hand out the AppDependencies instance when a component is built.
     */
    fun interface ParentDependencies : ComponentHolder {
        fun getAppDependencies(): AppDependencies
    }
}
