/*
 * Declares the collaborators that step-two ordering code obtains from an outer component, with one
 * argument-free accessor per service object. The interface holds no state and no logic: an
 * implementation supplies every instance, and callers reach that implementation through
 * PromoDependenciesProvider. Adding, removing or retyping an accessor changes the contract, so
 * every implementation must be updated to match.
 */
package app.ordering.steptwo

import account.session.AccountView
import app.analytics8.AnalyticsService
import appinfo.AppInfo
import booking.BookingState
import bookingflow.BonusRepo
import bookingflow.BookingRepository
import bookingflow.BookingStore
import booking.flow2.InsuranceMapper
import bookingflow.InsuranceTypeRepository
import brand.GetBrandUseCase
import app.calendar.callback.DayProvider
import checkout.CheckoutActions
import config.AppConfiguration
import device.DeviceInfo
import app.analytics.events3.BookingFlowEvents
import app.analytics.events3.FlowPropertiesEvents
import app.avia.state.FareStateHolder
import featureapi.FeatureApi
import fennorex.contract.StateFlowSource
import googlepay.GooglePayGateway
import app.localization2.LocalizationSettingProvider
import log.AppLog
import app.settings2.AppModules
import app.navigation3.AppRouter
import app.core.NetworkState
import app.orders2.OrderApi
import passenger.PassengersRepository
import paymentflow.PaymentBookingFlow
import paymentflow.Step2TicketRepo
import payment.PaymentMethodsUseCase
import paymentstatus.PaymentStatus
import app.format.PriceFormatter
import fennorex.contract.MonthsSource
import app.payment3.CrossSaleAnalytics
import app.cart.LoadProductsUseCase
import order.results.ProductSearchApi
import app.promocode4.PromoCodeApplier
import app.promocode4.PromoCodeClearAction
import bonus2.PromoCodeRouter
import app.promocode4.PromoCodeStateProvider
import promocode.PromoCodeService
import railway.mapping.RailwayTariffCodes
import fennorex.contract.DayMapper
import app.subscriptions2.RouteSearchPort
import search.form.SearchFormStore
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import app.search.filters.SearchViewModel
import settings.AppSettings
import app.text2.StringTransformer

/**
 * None of these accessors takes an argument, so nothing here says whether repeated calls share one
 * instance or create new ones. That choice belongs to the implementation, and callers should not
 * assume either.
 */
interface PromoDependencies {
    fun fareStateHolder(): FareStateHolder
    fun loadProductsUseCase(): LoadProductsUseCase
    fun searchFormStore(): SearchFormStore
    fun appConfiguration(): AppConfiguration
    fun productSearchApi(): ProductSearchApi
    fun bookingRepository(): BookingRepository
    fun checkoutActions(): CheckoutActions
    fun paymentBookingFlow(): PaymentBookingFlow
    fun promoCodeStateProvider(): PromoCodeStateProvider
    /**
     * Returns the same type as analyticsService(). The two can be told apart only by method name,
     * so a caller must pick the accessor explicitly rather than rely on the type.
     */
    fun flowAnalyticsService(): AnalyticsService
    fun promoCodeClearAction(): PromoCodeClearAction
    fun searchResultsSource(): SearchResultsSource
    fun dayProvider(): DayProvider
    fun localizationSettingProvider(): LocalizationSettingProvider
    fun bookingStore(): BookingStore
    fun bookingFlowEvents(): BookingFlowEvents
    fun promoCodeApplier(): PromoCodeApplier
    fun googlePayGateway(): GooglePayGateway
    fun featureApi(): FeatureApi
    /**
     * Shares its return type with flowAnalyticsService(); an implementation may return the same
     * object from both or different ones.
     */
    fun analyticsService(): AnalyticsService
    fun networkState(): NetworkState
    fun appLog(): AppLog
    fun passengersRepository(): PassengersRepository
    fun insuranceTypeRepository(): InsuranceTypeRepository
    fun priceFormatter(): PriceFormatter
    fun deviceInfo(): DeviceInfo
    fun appModules(): AppModules
    /**
     * Unlike its neighbours, this accessor carries a get prefix, and implementations must keep
     * that exact name to satisfy the interface.
     */
    fun getAccount(): AccountView
    fun getBrandUseCase(): GetBrandUseCase
    fun appRouter(): AppRouter
    fun railwayTariffCodes(): RailwayTariffCodes
    fun orderApi(): OrderApi
    fun stringTransformer(): StringTransformer
    /**
     * BookingState is also the type that TicketPriceModule's providers take to build the currency
     * label and the order details.
     */
    fun bookingState(): BookingState
    fun routeSearchPort(): RouteSearchPort
    fun promoCodeService(): PromoCodeService
    fun paymentStatus(): PaymentStatus
    fun appInfo(): AppInfo
    fun dayMapper(): DayMapper
    fun appSettings(): AppSettings
    fun flowPropertiesEvents(): FlowPropertiesEvents
    fun crossSaleAnalytics(): CrossSaleAnalytics
    fun paymentMethodsUseCase(): PaymentMethodsUseCase
    fun bonusRepo(): BonusRepo
    fun promoCodeRouter(): PromoCodeRouter
    fun searchViewModel(): SearchViewModel
    fun searchResultsWriter(): SearchResultsWriter
    fun monthsSource(): MonthsSource
    fun insuranceMapper(): InsuranceMapper
    fun step2TicketRepo(): Step2TicketRepo
    fun stateFlowSource(): StateFlowSource
}
