/*
 * Builds railway objects. The entry point comes from a static factory call, and the railway
 * component is built from logging, API client, host, booking, passenger, config, environment,
 * product and cart inputs. The API comes from that component, and the step-one analytics from the
 * shared aggregator and analytics. Unlike the checkout module, these are instance methods, so a
 * RailwayModule object is needed to call them.
 */
package app.di.module

import analytics.Analytics
import app.environment.AppEnvironmentRepository
import app.log.AppLog
import booking.BookingState
import cart.CartProviderRepository
import cart.CartPublisherRepository
import cart.ProductsRepository
import config.AppConfigRepository
import net.selberex.HostConfig
import network.client.ApiClientFactory
import passengers.di.PassengersSessionComponent
import railway.analytics.RailwayStep1Analytics
import railway.api.RailwayApi
import railway.api.RailwayEntryPoint
import railway.di.RailwayComponent
import railway.di.RailwayComponentFactory
import step1.analytics.RailwayStep1AnalyticsImpl
import step1.analytics.Step1AnalyticsAggregator

class RailwayModule {
    fun railwayEntryPoint(): RailwayEntryPoint = RailwayComponentFactory.railwayEntryPoint()

    fun railwayStep1Analytics(
        step1AnalyticsAggregator: Step1AnalyticsAggregator,
        analytics: Analytics,
    ): RailwayStep1Analytics = RailwayStep1AnalyticsImpl(step1AnalyticsAggregator, analytics)

    /**
     * provideBaseUrl() and currentEnvironment() are called here, once per component build, and the
     * factory receives their results instead of the providers themselves.
     */
    fun railwayComponent(
        appLog: AppLog,
        retrofit: ApiClientFactory,
        urlProvider: HostConfig,
        bookingRepo: BookingState,
        passengersSessionComponent: PassengersSessionComponent,
        appConfigurationRepo: AppConfigRepository,
        appEnvironmentRepository: AppEnvironmentRepository,
        productsRepository: ProductsRepository,
        cartProviderRepository: CartProviderRepository,
        cartPublisherRepository: CartPublisherRepository,
    ): RailwayComponent = RailwayComponentFactory.create(
        appLog,
        retrofit,
        urlProvider.provideBaseUrl(),
        bookingRepo,
        passengersSessionComponent,
        appConfigurationRepo,
        appEnvironmentRepository.currentEnvironment(),
        productsRepository,
        cartProviderRepository,
        cartPublisherRepository,
    )

    /**
     * Requires a component already built by railwayComponent.
     */
    fun railwayApi(railwayComponent: RailwayComponent): RailwayApi = railwayComponent.railwayApi()
}
