/*
 * Dagger component for the railway booking flow, built on top of the booking, cyrovia and orders
 * components that RailwayViewModel creates first. It extends many dependency interfaces so that
 * one graph satisfies all of them at once. Most of its overrides just forward an interface's
 * getter to a graph getter of the same type under another name. Its inputs are the seven instances
 * bound through Factory. RailwayViewModel obtains the factory through the companion's create(). It
 * then uses search, prices, passengers, services and navigation in bindSubscriptions.
 */
package app.feature.di

import android.app.Activity
import app.vallerix.CyroviaComponent
import app.analytics8.AnalyticsService
import app.appdeps.AppComponentDependencies
import app.di.component.AppConfigurationImpl
import app.analytics8.DeviceInfo
import app.providers.ContextProvider
import app.providers.DispatcherProvider
import app.booking.analytics.BookingEventHandler
import app.booking.di2.BookingComponent
import app.booking6.BookingStarter
import app.bonuses.BonusesUpdater
import app.carriage3.SegmentCarriages
import app.fragment.component.CheckoutDependencies
import dependencies2.Dependencies as CommonDependencies
import component2.ComponentDependencies
import order.OrderDependencies as CoreDependencies
import app.feature.di3.AppDependencies
import baggage.BaggageDependencies as ExtrasDependencies
import jallaria.FactoryDependencies
import app.component.FeatureDeps
import component.Dependencies as ModuleDependencies
import com.github.terrakok.cicerone.NavigatorHolder
import app.orders.di.OrdersComponent
import app.res.layout.StateListener
import services.AdditionalServicesDependencies as ServiceDependencies
import contacts.ContactsDependencies as SharedDependencies
import app.startup.Initializer
import insurance.InsuranceDependencies as StorageDependencies
import seats.SeatSelectionDependencies as ViewDependencies
import booking.flow2.CyroviaLoader
import booking.flow2.PassengersCount
import booking.flow2.RailwayCarriageCoordinator
import dagger.BindsInstance
import dagger.Component

/**
 * No modules are listed, so every binding comes from the instances bound in Factory and from the
 * members this interface declares or inherits.
 */
@Component
interface RailwayComponent : AppComponentDependencies,
    ModuleDependencies,
    ComponentDependencies,
    FactoryDependencies,
    FeatureDeps,
    AppDependencies,
    CommonDependencies,
    SharedDependencies,
    ExtrasDependencies,
    CoreDependencies,
    ViewDependencies,
    StorageDependencies,
    ServiceDependencies,
    CheckoutDependencies,
    AppConfigurationImpl {

    /**
     * The graph exposes the session's AnalyticsService under this name.
     */
    val sessionStore: AnalyticsService

    /**
     * bindSubscriptions calls route() on this once the other subscriptions are in place.
     */
    override val search: BookingStarter
    /**
     * bindSubscriptions calls updateBonuses() on this last.
     */
    val prices: BonusesUpdater
    val payments: Initializer
    /**
     * bindSubscriptions adds its getDisposable() result to the view model's disposables, so it is
     * disposed in onCleared.
     */
    val passengers: CyroviaLoader
    val services: RailwayCarriageCoordinator
    /**
     * bindSubscriptions adds the Disposable returned by subscribe() to the view model's
     * disposables.
     */
    val navigation: BookingEventHandler
    val catalog: NavigatorHolder
    /**
     * Returns analytics3 instead of declaring a separate provision, so both names yield the same
     * object.
     */
    val stateListener: StateListener get() = analytics3
    val messageRepository: app.velvelix.VelveLixLauncher

    // Step 1's dependencies (AppConfigurationImpl) are the graph's getters of the same types.
    override fun account() = accountSettings
    override fun airlinesRepo() = paymentStore
    override fun analyticsEventBroker() = currencyStore
    override fun appConfigurationRepo() = router3
    override fun aviaFaresRepository() = cookieStore
    override fun bonusUpdates() = accountProvider
    override fun bookingEventReceiver() = eventBus2
    override fun bookingEvents() = repository2
    override fun bookingLocalizationRepository() = clockSkew
    override fun bookingRepository() = timeSource
    override fun bookingStatusEvents() = userStore
    override fun cartEvents() = localStore
    override fun cartProviderRepository() = imageCache
    override fun cartPublisherRepository() = preferences
    override fun cartRepo() = networkInfo
    override fun cartRepository() = featureApi
    override fun contactDetailsRepo() = countryRules
    override fun currencyTool() = priceFormatter
    override fun errorLogger() = paymentTokens
    override fun geoLocationRepository() = adsStore
    override fun itineraryRepository() = analytics2
    override fun loginFragmentFactory() = userProfile
    override fun passengersSessionComponent() = databaseHandle
    override fun passengersValidationStore() = httpRouter
    override fun paymentRepository() = keyStore
    override fun productsRepository() = paymentApi
    override fun promocodeRepository() = mediaStore
    override fun referralCodeRepository() = networkConfig
    override fun reserveSeatsUseCase() = backupStore
    /**
     * Unlike its neighbours, this forwards to a create-style member rather than a property;
     * step1BaggageAnalytics, router2, repository and several get-prefixed overrides below do the
     * same.
     */
    override fun router() = createRequestQueue()
    override fun searchSession() = searchSession
    override fun selectAviaFareUseCase() = sensorStore
    override fun step1AdditionalBaggageRepository() = taskQueue
    override fun step1BaggageAnalytics() = createLocaleResolver()
    override fun vipProductRepository() = navigatorBridge
    override fun webViewLauncher() = urlHandler
    // The railway analytics listener (app.booking.passenger.Step1AnalyticsTracker) is out of the build: step 1's train seat row records nothing, as the seat screen's.
    override fun railwayAnalytics() = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(railway.callback.SegmentActionListener::class.java)) { _, _, _ -> null } as railway.callback.SegmentActionListener

    // Members of the other dependency sets that the graph supplies under other getter names.
    override val authStorage get() = storage4
    override val searchStateController get() = mediaStore
    override val sessionStorage get() = networkInfo
    override val preferences3 get() = accountRepo
    override val router2 get() = createMessenger2()
    override val remoteConfigSource get() = router9
    override val repository get() = createSyncHelper2()
    override fun getResultsWriter() = preferences
    override fun getProductSearchApi() = paymentApi
    override fun getHostConfig() = scheduler
    override fun getSecondaryHostConfig() = clock2
    override fun getItineraryListener() = createLinkHandler()
    override fun getLocalizationSettingProvider() = networkConfig
    /**
     * Returns the same object the graph exposes as sessionStore.
     */
    override fun getAnalyticsService() = sessionStore
    override fun getOrderDetails() = createBillingHelper()
    override fun getLabeled() = syncEngine
    override fun getApiClientFactory() = clock
    override fun getAppModules() = displayStore
    override fun getSearchResultsSource() = networkInfo
    override fun getAppLog() = notifier
    // Nothing reads these three; they carry no members.
    override fun getContextProvider() = object : ContextProvider {}
    override fun getDispatcherProvider() = object : DispatcherProvider {}
    override fun getDeviceInfo() = object : DeviceInfo {}

    @Component.Factory
    interface Factory {
        /**
         * passengersCount may be null. Its Kotlin nullable type lets Dagger accept the null, but
         * every place in the graph that injects PassengersCount must also declare it nullable.
         */
        fun create(
            @BindsInstance deps: ActivityDeps,
            @BindsInstance bookingComponent: BookingComponent,
            @BindsInstance cyroviaComponent: CyroviaComponent,
            @BindsInstance railwayComponent: OrdersComponent,
            @BindsInstance activity: Activity,
            @BindsInstance passengersCount: PassengersCount?,
            @BindsInstance railwayInitializationParams: SegmentCarriages,
        ): RailwayComponent
    }

    companion object {
        /**
         * Callers get the Factory here rather than from the generated Dagger class;
         * RailwayViewModel calls create().create(...) with all seven instances.
         */
        fun create(): RailwayComponent.Factory = FeatureComponentFactory.builder()
    }
}
