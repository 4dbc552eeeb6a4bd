/*
 * Declares everything the booking's first step takes from its host, one parameterless getter for
 * each object, plus a Provider through which a host hands over the whole set.
 * AppConfig.Builder.build receives it. OrderActivityComponents also reaches into it through its
 * activity, which ties the order screen's railway seat graph to step 1's objects.
 */
package app.di.component

import account.session.AccountView
import action.BaseAction
import action.ValueProvider
import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import app.base.BaseScreen
import app.bonuses.BonusesStore
import app.booking.passengers2.TravellerViewModel
import app.booking.passengers2.ValidationErrorsStore
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.messages.MessageSource
import app.orders.di.OrdersComponent
import app.search.filters.SearchViewModel
import app.selection2.SelectionStore
import app.traveller2.TravellerComponent
import app.ui.state.StatefulController
import booking.flow.ReservationCoordinator
import com.github.terrakok.cicerone.Router
import cynevan.FareSelector
import feature.callbacks.ProgressView
import geolocation2.GeoLocationRepository
import help.route.RouteHolder
import insurance.InsuranceProvider
import launcher.WebViewLauncher
import logging.ErrorLogger
import navigation.LoginFragmentFactory
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsStore
import order.results.SearchResultsWriter
import payment4.PaymentHandler
import presentation.BaseController
import railway.analytics.CarEventBus
import ru.TemplateAction
import search.model.BaseSearchModel

/**
 * What the booking's first step (AppConfig, built by AppComponentFactory) takes from its host;
 * each member is named as the component reads it.
 */
interface AppConfigurationImpl {
    fun account(): AccountView
    fun airlinesRepo(): AirlinesRepo
    fun analyticsEventBroker(): CarEventBus
    fun appConfigurationRepo(): AppConfiguration2
    fun aviaFaresRepository(): StatefulController
    fun bonusUpdates(): BonusesStore
    fun bookingEventReceiver(): MessageSource<BaseSearchModel>
    fun bookingEvents(): TravellerViewModel
    fun bookingLocalizationRepository(): ValueProvider
    fun bookingRepository(): BaseAction
    /**
     * This BaseAction is action2's, a different type from bookingRepository's action.BaseAction,
     * so a lookup by return type tells the two apart.
     */
    fun bookingStatusEvents(): action2.BaseAction
    fun cartEvents(): RouteHolder
    fun cartProviderRepository(): InsuranceProvider
    fun cartPublisherRepository(): SearchResultsWriter
    fun cartRepo(): SearchResultsSource
    fun cartRepository(): SearchResultsStore
    fun contactDetailsRepo(): BaseScreen
    fun currencyTool(): PriceFormatter
    fun errorLogger(): ErrorLogger
    fun geoLocationRepository(): GeoLocationRepository
    fun itineraryRepository(): TemplateAction
    fun loginFragmentFactory(): LoginFragmentFactory
    fun passengersSessionComponent(): TravellerComponent
    fun passengersValidationStore(): ValidationErrorsStore
    fun paymentRepository(): PaymentHandler
    fun productsRepository(): ProductSearchApi
    fun promocodeRepository(): BaseController
    fun referralCodeRepository(): LocalizationSettingProvider
    fun reserveSeatsUseCase(): ReservationCoordinator
    fun router(): Router
    fun searchSession(): SearchViewModel
    fun selectAviaFareUseCase(): FareSelector
    fun step1AdditionalBaggageRepository(): SelectionStore
    fun step1BaggageAnalytics(): ProgressView
    /**
     * OrderActivityComponents calls this on the activity's step1Dependencies() to answer
     * OrdersComponent, so the railway seat screen works on the same orders component (its seat
     * store) as step 1.
     */
    fun vipProductRepository(): OrdersComponent
    fun webViewLauncher(): WebViewLauncher
    fun appRouter(): app.navigation3.AppRouter
    /**
     * OrderActivityComponents does not read this getter; it answers SegmentActionListener with a
     * proxy whose every call returns null.
     */
    fun railwayAnalytics(): railway.callback.SegmentActionListener

    /** A host (activity, fragment or application) that hands these dependencies to the step. */
    interface Provider {
        /**
         * OrderActivityComponents casts its Activity to Provider before calling this, so an order
         * activity that does not implement Provider fails with a ClassCastException when
         * OrdersComponent is asked for.
         */
        fun step1Dependencies(): AppConfigurationImpl
    }
}
