/*
 * Builds the application's objects on demand from a table of factories keyed by exact Java class,
 * and serves them through a dynamic proxy that implements AppComponent and ObjectGraph. The init
 * block registers each factory as a Kotlin lazy. An object, along with whatever its factory asks
 * for through get(), is created at the first request and reused after that. Every proxy call lands
 * in invoke. It routes ObjectGraph calls to a plain lookup, answers Object methods itself, and
 * eagerly creates objects for the init-named methods. It sets fields for inject calls and resolves
 * any other argument-less getter by its return type. view() hands out further proxies for
 * dependency interfaces, routed through the same invoke.
 */
package di

import android.app.Application
import app.AppConfig
import app.BaseApplication
import app.android.resources.AppIconResources
import app.core.PreferenceStore
import app.di11.AccountLinksModuleProvider
import app.di11.AccountModule
import app.di11.AnalyticsModule
import app.di11.ApiModule
import app.di11.CitizenshipModule
import app.di11.CitizenshipModule2
import app.di11.CloudConfigModule
import app.di11.CommonModule
import app.di11.ConfigModule
import app.di11.CoreModuleProvider
import app.di11.DatabaseModule
import app.di11.DebugModule
import app.di11.FavouritePriceModule
import app.di11.FeatureComponentProvider
import app.di11.HostProviderFactory
import app.di11.LocalizationInitModuleProvider
import app.di11.LocalizationModule
import app.di11.LocalizationModule2
import app.di11.LocationModule
import app.di11.LoggerModule
import app.di11.NavigationFactory
import app.di11.NetworkModule
import app.di11.OrdersModule
import app.di11.PreferencesFactory
import app.di11.RateAppProvider
import app.di11.SchedulerModule
import app.di11.SearchFormProvider
import app.di11.SearchHistoryModule
import app.di11.SearchModule
import app.di11.ServiceModule
import app.di11.SessionModule
import app.di11.StaticTextsModuleProvider
import app.di11.StorageModule
import app.di11.TabNavigationModule
import app.di11.UtilModule
import app.di11.ViewModuleProvider
import app.di11.WidgetModule
import app.mainflow.MainScreenNavigator
import app.settings2.AppModules
import io.reactivex.Single
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * The application's object graph. Each type is built on first request and kept for the life of
 * the process. AppComponent's getters are answered by their return type, as the dependency sets
 * ask ("bound by type, not by name"), so one object serves all of them whatever they call the
 * member. Most bindings are the app's own module functions (app.di11); a type nothing binds fails
 * when it is asked for, naming the type.
 */
internal class AppGraph(
    private val application: BaseApplication,
    private val appConfig: AppConfig,
    private val platformConfig: AppIconResources,
    private val modules: AppModules,
) : InvocationHandler {

    /**
     * This is the one table behind every lookup. Only the bind() calls in the init block fill it,
     * so it holds at most one factory per exact class. It must stay above the init block, because
     * Kotlin runs property initializers and init blocks top to bottom. Declared below, it would
     * still be null when bind() first runs.
     */
    private val bindings = HashMap<Class<*>, Lazy<Any?>>()

    /**
     * Registers a factory under the erased class of T, and a second bind of the same class
     * replaces the first. Generic arguments are lost, so bind<List<*>> and bind<Single<*>> cover
     * every List or Single request. The default synchronized lazy keeps the value once the factory
     * has returned, so later reads reuse it.
     */
    private inline fun <reified T> bind(noinline create: () -> T) {
        bindings[T::class.java] = lazy(create)
    }

    /**
     * Typed lookup used inside the factories. T is usually inferred from the parameter or property
     * that receives the result. For example, target.router = get() asks for the router property's
     * declared class.
     */
    private inline fun <reified T> get(): T = get(T::class.java) as T

    /**
     * Matches the exact class only, so asking for a supertype or subtype of a bound class fails
     * here just as an unbound type does, with an IllegalStateException naming it. Reading value
     * creates the object on first use. A factory that asks for its own type, directly or through
     * others, re-enters the same lazy on the same thread. That recurses until the stack overflows,
     * so bindings must not form cycles.
     */
    private fun get(type: Class<*>): Any? =
        (bindings[type] ?: error("The application component binds no ${type.name}")).value

    /**
     * Backs the ObjectGraph half of the component proxy, since invoke forwards ObjectGraph methods
     * here. T is not reified in this signature, so the cast is unchecked. A wrong type only shows
     * up where the caller uses the result.
     */
    private val objectGraph = object : ObjectGraph {
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(type: Class<T>): T = this@AppGraph.get(type) as T
    }

    /** A dependency set answered, like the component, getter by getter from the graph by return type. */
    private fun <T> view(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), this))

    /**
     * This proxy is handed out as the application component. It also implements ObjectGraph, so a
     * holder may cast it and ask for any bound class directly. It is created before the init block
     * runs, but it only reads bindings when one of its methods is called.
     */
    val component: AppComponent =
        Proxy.newProxyInstance(AppComponent::class.java.classLoader, arrayOf(AppComponent::class.java, ObjectGraph::class.java), this) as AppComponent

    /** One host setting per server; each service is built against its own. */
    private val hosts by lazy { Hosts() }

    /**
     * Built once, on the first read of hosts, which is when the first factory that uses a host
     * runs. Building it resolves HostReplacements and AppInfo from the graph and then creates all
     * fifteen host settings at once. It is inner because its fields call the outer get() and read
     * modules.
     */
    private inner class Hosts {
        private val replacements: net.selberex.HostReplacements = get()
        private val appInfo: appinfo.AppInfo = get()

        /**
         * Passes the same modules, replacements and app info to each HostProviderFactory function;
         * only the function differs per server.
         */
        private fun host(create: (AppModules, net.selberex.HostReplacements, appinfo.AppInfo) -> net.selberex.HostConfig) =
            create(modules, replacements, appInfo)

        val account = host(HostProviderFactory::createAccountHostProvider)
        val analytics = host(HostProviderFactory::createAnalyticsHostProvider)
        val auth = host(HostProviderFactory::createAuthHostProvider)
        val bookingAndPayment = host(HostProviderFactory::createBookingAndPaymentHostProvider)
        val bookingPushes = host(HostProviderFactory::createBookingPushesHostProvider)
        val cyrovia = host(HostProviderFactory::createCyroviaHostProvider)
        val config = host(HostProviderFactory::createConfigHostProvider)
        val fileAttachments = host(HostProviderFactory::createFileAttachmentsHostProvider)
        val geo = host(HostProviderFactory::createGeoHostProvider)
        val galvenor = host(HostProviderFactory::createGalvenorHostProvider)
        val pdf = host(HostProviderFactory::createPdfLoadingHostProvider)
        val priceSubscription = host(HostProviderFactory::createBraraRiaHostProvider)
        val priceMap = host(HostProviderFactory::createPriceMapHostProvider)
        val socialNetworks = host(HostProviderFactory::createSocialNetworksHostProvider)
        val staticText = host(HostProviderFactory::createStaticTextHostProvider)
    }

    /**
     * The table holds one factory per class, and PreferenceStore is already bound to the
     * shared-preferences factory. So these two further stores live in private lazy fields and are
     * passed by hand. The account store goes to both account factories, and the pending-tickets
     * store goes to the checker.
     */
    private val accountPreferences: PreferenceStore by lazy { PreferencesFactory.createAccountPreferences(application) }
    private val pendingTicketsPreferences: PreferenceStore by lazy { PreferencesFactory.createPendingTicketsPreferences(application) }

    init {
        // The constructor's values are bound as they are. Application is keyed by the platform
        // class, so a request for BaseApplication itself finds no binding.
        bind<Application> { application }
        bind<AppConfig> { appConfig }
        bind<AppIconResources> { platformConfig }
        bind<AppModules> { modules }
        // Answers go by return type alone, so every argument-less getter returning String receives
        // this version name, whatever the getter is called.
        bind<String> { appConfig.versionName }

        // Network
        bind<com.google.gson.Gson> { NetworkModule.createGson() }
        bind<app.core.NetworkState> { NetworkModule.createConnectivityMonitor(application) }
        // Hosts reads this binding while it is being built. So the replacements, and everything
        // their factory asks for, must not read any host setting, or building Hosts would re-enter
        // its own lazy and recurse.
        bind<net.selberex.HostReplacements> { NetworkModule.createHostKeeper(get(), get(), modules) }
        bind<ru.zenvinex.api_impl.tools.interceptor.ZenvinexInterceptor> { NetworkModule.createInterceptor(get(), get()) }
        bind<okhttp3.OkHttpClient> { NetworkModule.createClient(application, get(), get(), get()) }
        bind<network.client.ApiClientFactory> { NetworkModule.createRetrofit(get(), get()) }
        // Each service factory reads its own server's setting from hosts. The first service built
        // in this group therefore also builds the whole Hosts set.
        bind<app.account.api2.AccountService> { NetworkModule.createAccountService(get(), hosts.account) }
        bind<app.account.api2.AuthService> { NetworkModule.createAuthService(get(), hosts.auth, get()) }
        bind<app.account.api2.EventService> { NetworkModule.createAnalyticsService(get(), hosts.analytics) }
        bind<app.account.api2.FileAttachmentService> { NetworkModule.createFileAttachmentsService(get(), hosts.fileAttachments) }
        bind<app.account.api2.PdfService> { NetworkModule.createPdfLoadingService(get(), hosts.pdf) }
        bind<app.account.api2.PushTokenService> { NetworkModule.createBookingPushesService(get(), hosts.bookingPushes, get()) }
        bind<app.account.api2.SearchDataSource> { NetworkModule.createSearchService(get(), hosts.priceMap) }
        bind<ru.zenvinex.api_impl.price_subscription.BraraRiaDataSourceImpl> { NetworkModule.createBraraRiaService(get(), hosts.priceSubscription) }
        // This is an alias: the interface resolves to the same instance as the implementation
        // class bound above, so both requests share one object. Every get<X>() alias below works
        // the same way.
        bind<app.account.api2.BraraRiaService> { get<ru.zenvinex.api_impl.price_subscription.BraraRiaDataSourceImpl>() }
        bind<ru.zenvinex.api_impl.config.mappers.ConfigResponseToParamsMapMapper> { NetworkModule.createConfigParamsMapper() }
        bind<ru.zenvinex.api_impl.config.mappers.ConfigResponseToRequestMapper> { NetworkModule.createConfigRequestMapper() }
        bind<booking.BookingApi> { NavigationFactory.createAccountApi(get(), get(), get(), hosts.bookingAndPayment) }
        // The booking flow's host setting (ActivityDeps.hostConfig): its plane seat maps come from the booking server.
        bind<net.selberex.HostConfig> { hosts.bookingAndPayment }
        bind<geolocation2.GeoLocationApi> { ApiModule.createApi(get(), hosts.geo) }
        bind<geolocation2.GeoLocationRepository> { ApiModule.provideApiService(get()) }
        bind<citizenship2.CitizenshipApi> { CitizenshipModule.provideCitizenshipApi(get(), hosts.bookingAndPayment) }
        bind<citizenship2.CitizenshipRepository> { citizenship2.CitizenshipRepository(get(), hosts.bookingAndPayment) }
        bind<app.countries.CountryRepository> { get<citizenship2.CitizenshipRepository>() }
        bind<app.accountlinks2.AccountLinksComponent> {
            AccountLinksModuleProvider.provideAccountLinksComponent(application, get(), hosts.socialNetworks, get(), get(), get())
        }
        bind<featureapi.FeatureApi> { StaticTextsModuleProvider.provideStaticTextsComponent(get(), get(), hosts.staticText, get(), get()) }
        bind<app.configsource.RemoteConfigSource> { StaticTextsModuleProvider.provideStaticTexts(get()) }

        // App information, logging, storage
        bind<device.info.AdvertisingIdSource> { CoreModuleProvider.provideDataSource(application) }
        bind<appinfo.AppInfo> { CoreModuleProvider.provideAppEnvironment(application, get(), get(), appConfig) }
        bind<logging.AppLog> { LoggerModule.createLogger(application, appConfig) }
        // Error logging resolves to the same AppLog instance as the logger binding above.
        bind<logging.ErrorLogger> { get<logging.AppLog>() }
        bind<resources.Resources2> { resources.ResourcesImpl(application) }
        bind<PreferenceStore> { PreferencesFactory.createSharedPreferences(application) }
        bind<app.provider.DebugConfigSource> { DebugModule.createDebugConfigRepository(application, get()) }
        // The cloud and network config sources are created inside this factory and never bound.
        // The combined source is their only holder, and no getter can reach them on their own.
        bind<app.provider.ConfigDataSource> {
            CloudConfigModule.createCombinedConfigDataSource(
                CloudConfigModule.createCloudConfigDataSource(application, get()),
                NetworkModule.createConfigService(get(), hosts.config, get(), get()),
            )
        }
        bind<app.provider.ConfigStateSource> { ConfigModule.createConfigRepository(get(), get()) }
        bind<api.contract.AppConfiguration2> { ConfigModule.createAppConfig(get(), get(), application, get()) }
        bind<android.content.ContentResolver> { ConfigModule.createContentResolver(application) }
        bind<app.ui.helpers.OrderNavigator> { ConfigModule.createAppInfoStore(application) }
        // The database is created on its first request, or earlier when the component's initCache
        // method runs. The two DAOs below are taken from that one instance.
        bind<ru.zenvinex.data.room.ZenvinexRoomDatabase> { DatabaseModule.createOrdersDatabase(application) }
        bind<app.data.direction.DirectionDao> { DatabaseModule.provideDirectionDao(get()) }
        bind<app.data.direction.OrderDao> { DatabaseModule.provideOrderDao(get()) }
        bind<app.order2.OrderRepository> { DatabaseModule.provideOrderRepository(get(), get()) }
        bind<app.suggests.data.SuggestComponent> { DatabaseModule.provideDeviceInfo(application, appConfig) }
        bind<auth.token.TokenRepository> { CoreModuleProvider.provideContextHelper(application) }
        bind<app.widget2.WidgetRefresher> { WidgetModule.createWidgetUpdater(application) }
        bind<debugcomponent.DebugPanelComponent> { DebugModule.createDebugPanelComponent(get(), get(), get(), get()) }
        bind<app.debugconfig.DebugPanel> { DebugModule.createDebugPanel(get(), get(), get()) }
        // The sections are constructed here rather than looked up, and only their graph arguments
        // come from bindings. isTablet is read from AppInfo once, when the initializer is first
        // requested.
        bind<debugpanelcore.Initializer> {
            debugpanel.DebugPanelInitializer(get(), app.debugpanel2.AppInfoSection(get()), debugpanelfeatures.FeaturesSection(), app.debugpanel2.DebugPanelMenu(get()),
                app.debugpanel2.InfoSection(), app.debugpanel2.UiSection(), app.debugpanel2.LogsSection(), get<appinfo.AppInfo>().isTablet)
        }

        // Localization
        bind<app.localization.di.LocalizationComponent> { LocalizationModule2.createLocalizationComponent(application, get(), get()) }
        bind<app.brand.GetBrandUseCase> { LocalizationModule2.provideLanguageSelector(get()) }
        bind<app.localization2.LocalizationFlowProvider> { LocalizationModule2.provideCurrencyFormatter(get()) }
        bind<app.localization2.LocalizationSettingProvider> { LocalizationModule2.provideLocaleUpdater(get()) }
        bind<app.localization2.LocalizationSettingsUpdater> { LocalizationModule2.provideLocaleChangeNotifier(get()) }
        bind<app.localization.LanguagesProvider> { LocalizationModule2.provideTranslationCache(get()) }
        bind<app.currency.CurrencyEnabledPredicate> { LocalizationModule2.provideStringRegistry(get()) }
        bind<app.currency.CurrencyListSupplier> { LocalizationModule2.provideLocaleCatalog(get()) }
        bind<app.currency.CurrencySignMapper> { LocalizationModule2.provideNumberFormatter(get()) }
        bind<app.currency.CurrencyVisiblePredicate> { LocalizationModule2.provideCountryCatalog(get()) }
        bind<app.params.ItemProvider> { LocalizationModule2.provideMessageBundle(get()) }
        bind<app.params.ListProvider> { LocalizationModule2.provideDateFormatter(get()) }
        bind<app.params.OptionsProvider> { LocalizationModule2.provideLocaleResolver(get()) }
        bind<app.startup.Initializer> { LocalizationModule2.provideLocalizationSettings(get()) }
        bind<app.startup.LocaleProvider> { LocalizationModule2.provideTimeZoneProvider(get()) }
        bind<app.usecases.GetDefaultCurrencyCodeUseCase> { LocalizationModule2.provideRegionProvider(get()) }
        bind<app.usecases.IsCountryAvailableUseCase> { LocalizationModule2.provideUnitFormatter(get()) }
        bind<app.usecases.LocalizationTextsUseCase> { LocalizationModule2.provideLocalizationTexts(get()) }
        bind<app.session.AuthSession> { LocalizationModule.provideLocalizationDataSource(get()) }
        bind<app.analytics.deps.AnalyticsDeps> {
            LocalizationModule.provideLocalizationComponent(get(), hosts.bookingAndPayment, get(), get(), get(), get(), get())
        }
        bind<localization2.ChangeCountry> { LocalizationModule.provideLocalizationSettingsRepository(get()) }
        bind<localization2.ChangeCurrency> { LocalizationModule.provideLocalizationSettingsStorage(get()) }
        bind<localization2.ChangeLanguage> { LocalizationModule.provideLocalizationSettingsHolder(get()) }
        bind<app.messages.MessageSource<*>> { LocalizationModule.provideLocalizationEventBus(get()) }
        bind<app.di.FeatureDeps> {
            LocalizationInitModuleProvider.createLocalizationInitComponent(application, get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        bind<geolocation.BooleanProvider> { LocalizationInitModuleProvider.provideLocalizationInitHolder(get()) }
        bind<geolocation.GeoPermissionHandler> { LocalizationInitModuleProvider.provideLocalizationInitDataSource(get()) }
        bind<geolocation.GeoUnitAction> { LocalizationInitModuleProvider.provideLocalizationInitStorage(get()) }
        bind<geolocation.LocalizationUnitAction> { LocalizationInitModuleProvider.provideLocalizationInitSettings(get()) }
        bind<app.feature.dependencies.ScreenDependencies> { LocationModule.createLocationComponent(application) }
        bind<app.location2.LastLocationProvider> { LocationModule.provideLocationData(get()) }
        bind<app.location.SearchLastKnownCountryUseCase> { LocationModule.provideLocationRepository(get()) }
        bind<app.format.PriceFormatter> { ServiceModule.createPriceFormatter(get(), get(), get()) }

        // Account
        bind<account.session.AccountSession2> {
            // Both account factories receive the same private account preference store rather than
            // the bound PreferenceStore.
            AccountModule.createAccountLocalDataSource(application, accountPreferences, get(), get(), get())
        }
        bind<account.session.AccountView> {
            AccountModule.createAccountSession(
                accountPreferences, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        bind<account.session.CredentialValidator> { AccountModule.createCredentialHelper() }
        bind<app.marketing.MarketingSubscriptionStore> {
            // clearState runs inside the factory, so it happens exactly once, before lazy stores
            // the value and before any alias or dependent receives the store. Both interface
            // aliases below therefore get the already cleared instance.
            app.marketing.MarketingSubscriptionStore(get(), get(), get(), get(), get(), get(), get(), get()).apply { clearState() }
        }
        bind<app.marketing.NotificationSettingsRepository> { get<app.marketing.MarketingSubscriptionStore>() }
        bind<app.marketing.NotificationPermissionStore> { get<app.marketing.MarketingSubscriptionStore>() }
        // The subscription API comes from the API client factory, opened at the galvenor host's
        // base URL. That API, the subscription repository and the mapper belong to this factory
        // alone. Only the repository that wraps them is reachable by type.
        bind<app.notification.NotificationApi> {
            val api = get<network.client.ApiClientFactory>().create(hosts.galvenor.provideBaseUrl()).create(push.impl.SubscriptionApi::class.java)
            val subscriptions = push.impl.SubscriptionRepositoryImpl(hosts.galvenor, api, get(), application, norrovo.SubscriptionMapper(), get())
            push.impl.GalvenorRepositoryImpl(subscriptions, get(), get(), get())
        }
        bind<notification.domain.NotificationsRepository> { app.locationstate.PushTokenRegistrar(get(), application) }
        bind<app.subscriptions2.MarketingNewsSource> { app.subscriptions2.MarketingNewsAdapter(get()) }
        bind<app.subscriptions2.MarketingSubscriptionPort> { app.subscriptions2.MarketingSubscriptionAdapter(get()) }
        bind<app.subscriptions2.EmailSubscriptionPort> { app.subscriptions2.EmailSubscriptionAdapter(get()) }
        bind<password.auth.PasswordService> { password.auth.PasswordServiceImpl(get(), get()) }
        bind<account.session.Action2> { password.auth.PassengersSessionUpdater(get()) }
        bind<account.session.CityLookup> { password.auth.CityByNameProvider(get()) }
        bind<app.notification.MessageRouter> { app.galvenor.di.GalvenorAccountHolder() }
        bind<smartlock.SmartLockHelper> { AccountModule.createNetworkHelper(application) }
        bind<app.social.SocialAuthStrategyFactory> { AccountModule.createSocialNetworkHelperFactory(application) }
        bind<social.SocialProfileSource> { AccountModule.createSocialNetworkInteractor(application, get(), get()) }
        bind<app.core.ErrorHandler> { ServiceModule.createSearchPreferences() }
        bind<app.res.layout.StateListener> { SessionModule.createSessionManager(application, get(), get(), get(), get(), get(), get(), appConfig) }
        // The pending-tickets checker is the only user of the second private preference store.
        bind<ru.zenvinex.checking.PendingCheckingManager> { ServiceModule.createPendingTicketsChecker(get(), pendingTicketsPreferences, get()) }
        bind<app.traveller2.TravellerComponent> { CitizenshipModule2.createCitizenshipRepository(get(), get()) }
        bind<app.suggest.BookingCountriesSource> { CitizenshipModule.provideCitizenshipUseCase(get()) }

        // Analytics
        bind<railway.analytics.CarEventBus> { AnalyticsModule.createAnalyticsEventBroker() }
        bind<ru.zenvinex.analytics.data.AnalyticsStorage> { AnalyticsModule.createAnalyticsStorage(application) }
        bind<ru.zenvinex.analytics.kb.ZenvinexAnalytics> {
            AnalyticsModule.createZenvinexAnalytics(application, get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        bind<utm.UtmParamsManager> { attribution.AttributionStore(get()) }
        bind<app.analytics8.AnalyticsEventLogger> {
            app.analytics3.AnalyticsHub(application, get(), get(), get(), app.analytics2.AppConfigTextProvider(get()), get())
        }
        // This is an explicit cast, so the bound logger object must also implement ParamsTracker.
        // Otherwise the first ParamsTracker request throws ClassCastException. The same holds for
        // every alias below written with as.
        bind<app.analytics8.ParamsTracker> { get<app.analytics8.AnalyticsEventLogger>() as app.analytics8.ParamsTracker }
        bind<paymentanalytics.AnalyticsAware> { paymentanalytics.AnalyticsAware.of(get()) }
        bind<geolocation.GeoLocationComponent> {
            // The anonymous dependencies object is built once. Its apiKey property takes the geo
            // host's base URL when this factory runs, and clientFactory takes the shared API
            // client factory.
            app.network.di.ServiceFactory.create(object : geolocation2.GeoLocationDependencies {
                override val apiKey = hosts.geo.provideBaseUrl()
                override val clientFactory: network.client.ApiClientFactory = get()
            })
        }
        bind<app.analytics.events3.SessionEvents> { analytics.LocationAwareAnalyticsTracker(get(), get(), get(), get()) }
        bind<app.analytics8.AnalyticsService> {
            AnalyticsModule.createAnalyticsTracker(application, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        bind<app.tracking.AnalyticsInteractor> { app.tracking.AnalyticsInteractorImpl(get()) }
        bind<app.analytics.events3.BookingFlowEvents> { AnalyticsModule.createErrorTracker(get()) }
        bind<app.analytics.events3.FlowPropertiesEvents> { AnalyticsModule.createBookingTracker(get()) }
        bind<app.analytics.events3.HotelSearchEvents> { AnalyticsModule.createAnalyticsDispatcher(get()) }
        bind<app.analytics.events3.MainFlowEvents> { AnalyticsModule.createScreenTracker(get()) }
        bind<app.analytics.events3.PriceChangeEvents> { AnalyticsModule.createPurchaseTracker(get()) }
        bind<app.analytics.events3.ResultListEvents> { AnalyticsModule.createUserTracker(get()) }
        bind<app.analytics.Analytics> { AnalyticsModule.createAnalyticsEventSender(get(), get()) }
        bind<app.callbacks.FilterListener> { AnalyticsModule.createAnalyticsSessionTracker(get()) }
        bind<app.callbacks.TextListener> { AnalyticsModule.createSearchTracker(get()) }
        bind<app.pdf2.PdfView> { ServiceModule.createAnalyticsTracker(get()) }
        bind<app.receipt.ReceiptActionListener> { analytics.PaymentAnalyticsTracker(application, get()) }
        bind<app.ticket.action.TicketActionHandler> { analytics.BookingTicketAnalytics(get()) }
        bind<app.subscriptions.SubscriptionListener> { analytics.CalreNo(get(), get()) }
        bind<widget.tracking.AnalyticsTracker> { analytics.NotificationAnalytics(get()) }
        bind<support.SolsaZa> { analytics.SupportAnalyticsTracker(get()) }
        bind<analytics.CalreNoTracker> { analytics.CalreNoTracker(get(), get()) }
        // Push message actions and order analytics actions both resolve to the single tracker
        // instance bound just above.
        bind<push.api.PushMessageActions> { get<analytics.CalreNoTracker>() }
        bind<orders.OrdersAnalyticsActions> { get<analytics.CalreNoTracker>() }

        // Navigation
        bind<app.navigation3.TabsHost> { TabNavigationModule.createTabIdRepository(get(), get()) }
        bind<app.mainflow.RouterRegistry> { TabNavigationModule.createNavigatorHolder(get(), get(), get()) }
        bind<app.navigation3.AppRouter> { TabNavigationModule.getMainRouter(get()) }
        bind<app.analytics.events.AnalyticsTracker> { app.account.analytics.AccountEventTracker(get(), get()) }
        bind<app.analytics7.AnalyticsTracker> { app.navigation.AppNavigator(get(), get(), get()) }
        // The action events, flow events and passenger form callbacks all resolve, through casts,
        // to the one account event tracker instance.
        bind<app.analytics.events.ActionEvents> { get<app.analytics.events.AnalyticsTracker>() as app.analytics.events.ActionEvents }
        bind<app.analytics.events.FlowEvents> { get<app.analytics.events.AnalyticsTracker>() as app.analytics.events.FlowEvents }
        bind<passenger.form.PassengerFormCallback> { get<app.analytics.events.AnalyticsTracker>() as passenger.form.PassengerFormCallback }
        // This is a chained alias: it goes through the passenger form callback, which itself
        // resolves to the account event tracker, so it is still that same instance.
        bind<app.passenger.edit.PassengerEditListener> { get<passenger.form.PassengerFormCallback>() }
        // The event tracker and the message logger are both answered by the one analytics service
        // instance.
        bind<app.analytics8.EventTracker> { get<app.analytics8.AnalyticsService>() }
        bind<app.analytics8.MessageLogger> { get<app.analytics8.AnalyticsService>() }
        bind<app.tracking.FeatureAnalytics> { refund.presenter.RefundStepPresenter(get(), get()) }
        bind<app.dialog.ScreenDialogs> { app.dialog.ScreenDialogs(get(), get(), get(), get()) }
        bind<app.referral.ui.ReferralLinkPresenter> { app.referral.ui.ReferralLinkPresenter(get(), get(), get(), get()) }
        bind<app.account.api.BookingLinkBuilder> { app.account.api.BookingLinkBuilder("https://www.travel-site.example/") }
        bind<app.dialog.ScreenDialogHandler> { app.dialog.ScreenDialogHandler(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        bind<app.navigation3.AsyncRouter> { TabNavigationModule.asNavigationRouter(get()) }
        bind<app.navigation4.NavigatorHolder> { TabNavigationModule.getMainNavigator(get()) }
        bind<app.agreement.AgreementDecorator> { UtilModule.createContextHelper(application) }
        bind<app.text2.StringTransformer> { UtilModule.createFirstStrategy() }
        bind<launcher.WebViewLauncher> { NavigationFactory.createStepIntentFactory(application) }
        bind<text.ActivityHandler> { ru.zenvinex.tools.browser.BrowserNavigator() }
        // The factory is a single kept instance, but each call of its lambda makes a new
        // AuthFragment with a null argument. Every login screen therefore gets its own fragment.
        bind<navigation.LoginFragmentFactory> { navigation.LoginFragmentFactory { account.signup.AuthFragment.newInstance(null) } }
        bind<launcher.StandalonePdfRendererLauncher> { NavigationFactory.createNamedIntentFactory(application) }
        bind<app.push2.PlatformLinkHandler> { ServiceModule.createDefaultSettings() }
        bind<onboarding.OnboardingActions> { onboarding.OnboardingPreferences(get()) }
        bind<promo.BannerState> { promo.BannerStore(get()) }
        bind<kupicom.NeedToShowKupicomBannerUseCase> { kupicom.NeedToShowKupicomBannerUseCase(get(), get()) }
        bind<app.search7.SearchInteractor> { app.search7.SearchInteractor(get(), get(), get(), get(), get()) }
        bind<app.search7.SearchSuggestionsProvider> { app.search7.SearchSuggestionsProvider(get(), get()) }
        // No toggle names an update type, so MainActivity offers updates by the flow that lets the user go on.
        bind<app.flags.FeatureFlags> {
            object : app.flags.FeatureFlags { override val inAppUpdateType = com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE }
        }

        // Search, suggestions, orders, other services
        bind<app.suggests.di.Injectable> { StorageModule.createTokenService(get()) }
        bind<app.search.suggest.SuggestRepository> { StorageModule.createTokenSource(get()) }
        bind<app.suggest.CitySuggestService> { StorageModule.createLocalStorage(get()) }
        bind<app.suggest.CitySearchByName> { StorageModule.createSyncRepository(get()) }
        bind<app.suggest.CityCodeLookup> { StorageModule.createCitizenshipStore(get()) }
        bind<app.countries.CountryCodeRepository> { CoreModuleProvider.provideStorageRepository(get()) }
        bind<app.suggest.CountryByCodeSource> { StorageModule.createCountryCitizenshipRepository(get(), get()) }
        bind<app.suggestion.SuggestionHolder> { StorageModule.createConfigFlagFactory(get()) }
        bind<airlines.AirlinesRepo> { CoreModuleProvider.provideLanguageRepository(get(), get(), get()) }
        bind<zenvelin.AirlineCodesSource> { airlines.PopularAirlineCodesUseCase(get()) }
        bind<zenvelin.AirlineLookup> { airlines.AirlineByCodeUseCase(get()) }
        bind<zenvelin.AirlinesByCodesLookup> { airlines.AirlinesByCodesUseCase(get()) }
        bind<zenvelin.ZenveLinService> { airlines.ZenveLinUseCase(get()) }
        bind<renrira.BooleanSource> { app.search.di.ConfigFlagProvider(get()) }
        bind<promo.OpenCounter> { promo.OpenCounterStore(get()) }
        bind<app.locationstate.LocationStateRepository> { app.locationstate.DefaultLocationStateRepository(app.onboarding.prefs.OnboardingPreferencesStore(get())) }
        bind<app.marketing.PermissionStateAction> { app.marketing.PermissionStateActionImpl(get()) }
        bind<app.marketing.PermissionStateResetAction> { app.marketing.PermissionStateResetActionImpl(get()) }
        bind<app.marketing.PermissionStateSkipAction> { app.marketing.PermissionStateSkipActionImpl(get()) }
        bind<app.hotel.link.CityAvailabilityChecker> { ServiceModule.createRussiaOrBelarusDistinguisher(get(), get()) }
        bind<app.hotel.link.LinkFactory> { ServiceModule.createSearchFormInteractor(get(), get(), get(), get(), get(), get()) }
        bind<app.hotel.link.SearchTargetProvider> { ServiceModule.createSearchFormValidator(get(), get()) }
        bind<ru.zenvinex.mainflow.search.history.data_impl.SearchHistoryDatabase> { ServiceModule.provideSearchHistoryDatabase(application) }
        bind<searchhistory.SearchHistory> { SearchHistoryModule.createSearchHistoryRepository(get()) }
        bind<app.search.suggest.SearchHistoryRepository> { app.search.suggest.SearchHistoryRepository(get()) }
        bind<app.suggestion.SuggestionSource> { get<app.search.suggest.SearchHistoryRepository>() }
        bind<app.suggestion.SuggestionSelector> { get<app.search.suggest.SearchHistoryRepository>() }
        bind<app.search.history2.SearchHistoryRepository> { ServiceModule.createSearchSuggestRepository(get(), get(), get()) }
        bind<app.searchform.SearchFormComponentDependencies> { app.searchform.SearchFormComponentDependenciesImpl(get(), get(), get()) }
        bind<app.searchform.SearchFormComponent> { SearchFormProvider.buildSearchFormComponent(get()) }
        bind<search.form.SearchFormStore> { SearchFormProvider.getSearchFormStore(get()) }
        bind<search3.SearchQueryUseCase> { SearchFormProvider.getSearchFormFiller(get()) }
        bind<app.search.filters.SearchRepository> { ServiceModule.createSearchFormController(get(), get(), get()) }
        bind<app.booking.di.SearchComponent> { SearchModule.createSearchComponent(get(), get(), get(), modules, get(), get()) }
        bind<app.search.filters.DateFormatter> { SearchModule.provideFilters(get()) }
        bind<app.search.filters.DateMapper> { SearchModule.provideRepository(get()) }
        bind<app.search.filters.FiltersStore> { SearchModule.provideCache(get()) }
        bind<app.search.filters.SearchViewModel> { SearchModule.provideResults(get()) }
        // Views are proxies whose getters are looked up only when called, not when the view is
        // made. An unbound type in a dependency interface therefore fails only at that getter's
        // first call, naming the type. Repeated calls go through invoke and return the cached
        // instance.
        bind<search.filters.component.ScreenDependencies> { view(search.filters.component.ScreenDependencies::class.java) }
        bind<app.calendar.CalendarDependencies> { view(app.calendar.CalendarDependencies::class.java) }
        bind<search.filters.SearchRouter> { app.navigation9.RouterBackAction(get()) }
        bind<prirera.Router> { app.di11.RouterModule.createRouter(get()) }
        bind<whatsnew2.CatalogSource> { whatsnew.WhatsNewRepositoryImpl(get(), get(), app.responses.WhatsNewResponseMapper()) }
        bind<whatsnew2.CatalogRepository> { whatsnew.WhatsNewInteractor(get(), get(), get(), get()) }
        bind<app.ticket.check.FilterFeature> { SearchModule.provideFormState(get()) }
        bind<subscription.api.SubscriptionService> { FavouritePriceModule.createFavouritePriceApi(get()) }
        bind<subscription.api.ExtendedValue> { FavouritePriceModule.createFavouritePricePreferences(get(), get()) }
        bind<subscription.api.NamedValue> { get<subscription.api.ExtendedValue>() }
        bind<search.BraraRiaInteractor> { FavouritePriceModule.createFavouritePriceUseCase(get(), get(), get(), get(), get(), get()) }
        bind<app.orders.OrdersRepository> { OrdersModule.createOrdersRepository(get(), get(), get(), get(), get(), get(), get(), get()) }
        bind<app.orders2.OrderApi> { OrdersModule.createOrdersList(get(), get(), get(), get(), get(), get(), get()) }
        bind<orders.api.Pager> { OrdersModule.createOrderMapper(get(), get(), orders.mapping.OrderMapper()) }
        bind<booking.BookingState> { bookingstate.BookingOrderDataSource(get(), get()) }
        bind<booking.AdditionalServicesState> { bookingstate.PaymentInfoStore() }
        // The products mapper is created once here and shared by the order item mapper and the
        // repository. The items mapper likewise serves both the ancillary order mapper and the
        // repository. None of these mappers is bound.
        bind<app.ancillary2.AncillaryDataSource> {
            val api = get<network.client.ApiClientFactory>().create(hosts.cyrovia.provideBaseUrl()).create(cyrovia.CyroviaApi::class.java)
            val products = cyrovia.AncProductMapperImpl(cyrovia.ZendaRioPositionMapper())
            val items = cyrovia.OrderItemMapperImpl(products)
            cyrovia.CyroviaRepositoryImpl(api, hosts.cyrovia, cyrovia.AncillaryOrderMapperImpl(items), products, items)
        }
        bind<booking.thanks.deps.ThanksComponent> { app.di.module.RefundModule.refundComponent(hosts.bookingAndPayment, get(), get(), get()) }
        bind<booking.management.BookingActions> { app.di.module.RefundModule.refundRepo(get()) }
        bind<app.roaming.RoamingOrders> { CommonModule.createPreferencesStore(get(), get()) }
        bind<app.passengers.ui.PersonsAndRoomsInteractor> { CommonModule.createDefaultStore() }
        bind<app.insurance.InsuranceTypeRepository> { SchedulerModule.createDefaultScheduler() }
        bind<booking.flow2.InsuranceMapper> { ServiceModule.createInsuranceMapper() }
        bind<booking.flow2.PaymentDetailsProvider> { ServiceModule.createInsuranceInteractor(get(), get(), get()) }
        bind<notification.chain.NotificationChain> { ServiceModule.createPushNotificationChain(application, get(), get(), get()) }
        bind<app.pdf.PdfFileFactory> { ViewModuleProvider.provideViewRepository() }
        bind<app.pdf.InsurancePdfRenderer> { ServiceModule.createInsurancePdfRenderer(get(), get()) }
        bind<app.pdf.PdfRepository> { app.pdf.PdfRepositoryFactory.createRepository(get(), get(), get(), application, get()) }
        bind<component.FeatureComponent> { FeatureComponentProvider.buildComponent(get(), get()) }
        bind<banner.BannerVisibilityAction> { FeatureComponentProvider.getFeature(get()) }
        bind<app.rateapp.RateAppComponent> {
            RateAppProvider.buildRateAppComponent(application, get(), get(), hosts.bookingAndPayment, get(), get(), get(), get())
        }
        bind<app.rateapp.data.RateAppRepository> { RateAppProvider.getRateAppRepository(get()) }
        // Each of these dependency interfaces is answered the same way as the views above, getter
        // by getter from the graph by return type.
        bind<app.di3.Dependencies> { view(app.di3.Dependencies::class.java) }
        bind<app.feature.Dependencies> { view(app.feature.Dependencies::class.java) }
        bind<app.di19.AppDependencies> { view(app.di19.AppDependencies::class.java) }
        bind<component3.Dependencies> { view(component3.Dependencies::class.java) }
        bind<app.di17.FeatureDeps> { view(app.di17.FeatureDeps::class.java) }
        bind<faresdi.AirlineDependencies> { view(faresdi.AirlineDependencies::class.java) }
        bind<feature.FeatureDependencies> { view(feature.FeatureDependencies::class.java) }
        bind<app.feature2.FeatureDependencies> { view(app.feature2.FeatureDependencies::class.java) }
        bind<feature.di.ScreenDependencies> { view(feature.di.ScreenDependencies::class.java) }
        bind<app.injection4.OrderDependencies> { view(app.injection4.OrderDependencies::class.java) }
        bind<app.injection4.PriceDependencies> { view(app.injection4.PriceDependencies::class.java) }
        bind<app.cyrovia.CyroviaDependencies> { view(app.cyrovia.CyroviaDependencies::class.java) }
        // The VIP status screen's set; its payment label names come from PaymentMethodNames.
        bind<app.di8.Dependencies> { view(app.di8.Dependencies::class.java) }
        bind<app.dtd.SystemIdResolver> { CoreModuleProvider.createSettingsStore(application, get()) }
        bind<app.rateapp.ui.RateAppRouter> { app.rateapp.ui.RateAppScreenRouter(get()) }
        // The store and market URLs are fixed at null; only the package id comes from the app
        // configuration.
        bind<app.review.RateAppConfig> {
            object : app.review.RateAppConfig {
                override val packageId = appConfig.applicationId
                override val storeUrl: String? = null
                override val marketUrl: String? = null
            }
        }
        // The permissions use case is created inline and is not bound. The other ten arguments
        // come from the graph.
        bind<location.LocationController> {
            location.GeolocationOfferPresenter(get(), get(), permissions.LocationPermissionsIdsUseCase(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        bind<ticket.booking.TicketBookingCallback> { booking.analytics3.OrderDocumentsAnalytics(get()) }
        bind<reviews.RateAppSettings> { RateAppProvider.getRateAppSettings(get()) }
        bind<ru.zenvinex.rateapp.domain.InAppReviewService> { RateAppProvider.getInAppReviewService(get()) }

        // Onboarding, search tab and push analytics; notification prompt and push-message ports
        bind<callback.Callback> { analytics.ScreenAnalytics(get()) }
        bind<ui.view.ViewCallbacks> { analytics.WhatsNewAnalytics(get()) }
        bind<app.search.banner.GetRzdTicketBannerEnabledUseCase> { app.search.banner.GetRzdTicketBannerEnabledUseCase(get()) }
        // The availability object is built inline from three graph arguments and is owned only by
        // this checker.
        bind<search.PriceSubsStatusProvider> { search.PriceSubsStatusChecker(get(), get(), get(), search.BraraRiaAvailability(get(), get(), get())) }
        bind<search.SubscriptionInfoProvider> { search.SearchUseCaseImpl(get(), get(), get()) }
        bind<analytics.SearchResultsAnalytics> { analytics.SearchResultsAnalytics(get(), get(), get(), get()) }
        // Search results listening, booster callbacks and itinerary analytics share the one search
        // results analytics instance.
        bind<booster.callbacks.SearchResultsListener> { get<analytics.SearchResultsAnalytics>() }
        bind<booster.callbacks.BoosterCallback> { get<analytics.SearchResultsAnalytics>() }
        bind<app.itinerary.ItineraryAnalytics> { get<analytics.SearchResultsAnalytics>() }
        bind<app.marketing.NotificationPromptSource> { app.marketing.NotificationPromptSourceImpl(get(), app.marketing.NotificationsEnabledUseCaseImpl(get())) }
        bind<app.subscriptions2.RecentSearchesSource> { app.subscriptions2.RecentSearchesAdapter(get()) }
        bind<app.subscriptions2.MessageButtonPort> { app.subscriptions2.MessageButtonAdapter(get()) }
        bind<app.subscriptions2.TokenSink> { app.subscriptions2.TokenSender(get()) }
        bind<app.errors.FareSearchGateway> { app.searchform.SearchFormNavigator(get(), get()) }
        // This cast requires the bound support tracker to implement SupportNavigator as well;
        // otherwise the first request throws ClassCastException.
        bind<support.SupportNavigator> { get<support.SolsaZa>() as support.SupportNavigator }
        bind<calreno.CalreNoTracker> { calreno.CalreNoTracker(get(), get(), get()) }
        // Both interfaces resolve to the one tracker instance, and the same sharing applies to the
        // two query repositories below.
        bind<search.source.CalreNo> { get<calreno.CalreNoTracker>() }
        bind<railway.analytics.AnalyticsEventHandler> { get<calreno.CalreNoTracker>() }
        bind<app.subscriptions2.SearchResultPort> { app.subscriptions2.SearchResultAdapter(get(), modules) }
        bind<app.search.di.CalreNoSender> { app.search.di.CalreNoSender(get(), get(), get(), get()) }
        bind<renrira.QueryRepository> { get<app.search.di.CalreNoSender>() }
        bind<renrira.QuerySourceRepository> { get<app.search.di.CalreNoSender>() }
        bind<itinerary.navigation.ItineraryNavigationService> { app.mainflow.MainFlowNavigator(get()) }
        bind<app.subscriptions2.MessagePort> { app.subscriptions2.MessageAdapter(get()) }
        bind<notification.PushNotificationHandler> { notification.PushNotificationHandler(application, get(), get(), get()) }
        bind<search.SearchQueryStatusMapper> { search.PriceSubsQueryHandler(get(), get(), get(), get(), get(), get()) }
        bind<app.analytics.events.ScreenEvents> { get<app.analytics.events.AnalyticsTracker>() }

        // The settings screen's view models (FeatureDependencies)
        bind<app.analytics.events3.SettingsChangeEvents> { analytics.LocaleThemeAnalytics(get()) }
        // The provider is read from the localization component's property on the first request and
        // cached. A later change to that property does not reach anyone who asks afterwards.
        bind<app.countrycodes.CountryCodesProvider> { get<app.localization.di.LocalizationComponent>().countryCodesProvider }
        bind<app.marketing.LocaleStateSource> { app.marketing.LocaleStateSourceImpl(get(), get()) }
        bind<app.marketing.RussianLocaleFlow> { app.marketing.RussianLocaleFlowImpl(get(), get()) }
        // The A/B test config and the three configuration interfaces below all resolve to the
        // single AppConfiguration2 instance. The repository interface is reached by cast, so that
        // object must implement it.
        bind<api.contract.AbTestsConfig> { get<api.contract.AppConfiguration2>() }

        // What BaseApplication itself reads
        bind<api.contract.AppThemeStore> { get<api.contract.AppConfiguration2>() }
        bind<api.contract.AppConfiguration> { get<api.contract.AppConfiguration2>() }
        bind<api.contract.AppConfigurationRepository> { get<api.contract.AppConfiguration2>() as api.contract.AppConfigurationRepository }
        // This is keyed by the raw Single class, so any getter returning a Single of any type
        // receives this one Single, which emits the account view. The Observable binding below
        // works the same way.
        bind<Single<*>> { Single.just(get<account.session.AccountView>()) }
        bind<io.reactivex.Observable<*>> { io.reactivex.Observable.just(get<account.session.AccountView>()) }
        bind<app.events.EventBus> { app.events.EventBus() }
        bind<LifecycleComponent> { LifecycleComponent() }
        bind<FirstLaunchComponent> { FirstLaunchComponent(get(), get()) }
        // The component's initializer method forces creation of this object and its eight graph
        // arguments ahead of any other request.
        bind<app.initializer.Initializable> { app.initializer.AppInitializer(get(), get(), get(), get(), get(), get(), get(), get(), application) }
        // The AppsFlyer tracker is built inline and owned only by the startup initializer.
        bind<StartupInitializer> { StartupInitializer(app.analytics2.AppsFlyerTracker(application, get(), get())) }
        // This is keyed by the raw List class, so every List-returning getter receives this same
        // empty StartupTask list.
        bind<List<*>> { listOf<startup.StartupTask>() }
    }

    /**
     * Sets fields on objects created outside the graph, chosen by the target's runtime type.
     * Matching uses is, so a subclass of a listed type is injected the same way, and any other
     * type fails with its class name.
     */
    private fun inject(target: Any) {
        when (target) {
            is MainScreenNavigator -> {
                // Each get() takes its class from the property's declared type. The nine reads run
                // in order, and each may create its object and dependencies on first use.
                target.account = get()
                target.router = get()
                target.configRepo = get()
                target.dialogFactory = get()
                target.bottomSheetFactory = get()
                target.supportChat = get()
                target.tabIdRepository = get()
                target.analytics = get()
                target.appConfigurationRepo = get()
            }
            is ru.zenvinex.mainflow.order.ui.order.ReceiptsListView -> order2.ReceiptsListBinder.bindPresenter(target, object : app.oblavo.TicketViewModel.Factory {
                override fun create(order: ru.zenvinex.api.booking.model.BaseTicketResponse) = app.oblavo.TicketViewModel(get(), get(), get(), order)
            })
            else -> error("The application component does not inject ${target.javaClass.name}")
        }
    }

    /**
     * Every call on the component, or on any view proxy, lands here. The branches are tried in
     * order, so the name rules win over return-type lookup. For example, an argument-less
     * initRouter creates AppRouter and returns Unit, while an argument-less getter returning
     * OkHttpClient returns the shared client.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when {
        // The proxy passes null for argument-less methods, so args is turned into an empty array
        // before it is spread into the call.
        method.declaringClass == ObjectGraph::class.java -> method.invoke(objectGraph, *args.orEmpty())
        // equals compares identity with the argument and hashCode returns the identity hash. Any
        // other Object method, toString included, returns the fixed component name, for view
        // proxies as well.
        method.declaringClass == Any::class.java -> when (method.name) {
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            else -> "AppComponent"
        }
        // The init-named methods only force creation of the listed objects and everything those
        // ask for, so later requests reuse them. Each returns Unit.
        method.name == "initNetwork" -> { get<com.google.gson.Gson>(); get<app.core.NetworkState>(); Unit }
        method.name == "initCache" -> { get<ru.zenvinex.data.room.ZenvinexRoomDatabase>(); Unit }
        method.name == "initRouter" -> { get<app.navigation3.AppRouter>(); Unit }
        method.name == "initializer" -> { get<app.initializer.Initializable>(); Unit }
        // Any one-argument method whose name starts with inject goes to inject, whatever follows
        // the prefix. A null argument fails at the non-null assertion.
        method.name.startsWith("inject") && args?.size == 1 -> inject(args[0]!!)
        // Argument-less getters resolve by their declared return type. Any other method that takes
        // arguments falls through to the error below.
        args.isNullOrEmpty() -> get(method.returnType)
        else -> error("AppComponent has no answer for ${method.name}")
    }
}
