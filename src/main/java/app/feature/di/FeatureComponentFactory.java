/*
 * Assembles a RailwayComponent from seven objects handed to the factory's create method, and
 * answers each of its accessor methods from them. The path runs from builder to create, which
 * null-checks six of the inputs, and then to the FeatureComponentImpl constructor, which stores
 * the inputs and only afterwards calls initialize to set up ten lazily built, memoized providers.
 * Most accessors forward a getter on ActivityDeps, BookingComponent or CyroviaComponent through
 * checkNotNullFromComponent; the others either return one of the memoized objects or build a fresh
 * object on every call through a private create helper. SwitchingProvider produces the memoized
 * objects and reads the component's stored inputs through static bridge methods. One memoized
 * Cicerone backs every navigation.Router and the NavigatorHolder this component hands out.
 */
package app.feature.di;

import android.app.Activity;

import account.session.AccountView;
import account.session.CredentialValidator;
import action.BaseAction;
import action.ValueProvider;
import airlines.AirlinesRepo;
import zenvelin.AirlineCodesSource;
import zenvelin.AirlineLookup;
import zenvelin.ZenveLinService;
import zenvelin.AirlinesByCodesLookup;
import app.tracking.FeatureAnalytics;
import api.contract.AppConfiguration2;
import app.account.api2.AccountService;
import app.accountlinks2.AccountLinksComponent;
import app.analytics.events.ActionEvents;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.FlowEvents;
import app.analytics8.AnalyticsService;
import app.analytics8.MessageLogger;
import app.base.BaseScreen;
import app.bonuses.BonusesStore;
import app.bonuses.BonusesUpdater;
import app.booking.analytics.BookingEventHandler;
import app.booking.flow.RailwayBookingFactory;
import app.booking.flow.ScreenFactory;
import app.booking.flow.BookingInfoProvider;
import app.booking.flow.CountrySelectorFactory;
import app.booking.flow.EmptyPriceListener;
import app.booking.flow.ItineraryStore;
import app.booking.flow.RouterAccess;
import app.booking.flow.NoOpListenerFactory;
import app.booking.flow.RouterStateHandler;
import app.booking.flow.RouterNavigationFactory;
import app.booking.passengers2.TravellerViewModel;
import app.booking.passengers2.ValidationErrorsStore;
import app.booking6.BookingStarter;
import app.velvelix.VelveLixLauncher;
import app.configsource.RemoteConfigSource;
import app.core.NetworkState;
import app.format.PriceFormatter;
import app.localization2.LocalizationFlowProvider;
import app.localization2.LocalizationSettingProvider;
import app.localization2.LocalizationSettingsUpdater;
import app.marketing.PermissionStateResetAction;
import app.messages.MessageSource;
import app.telmero.TelmeRoRepository;
import app.navigation2.SearchRouterAdapter;
import app.navigation2.DialogRouterActions;
import app.params.ListProvider;
import app.payment.flow.DevicePaymentSubmitter;
import payment4.PaymentHandler;
import presentation.BaseController;
import app.pricing.CartStateCombiner;
import promocode2.PromocodePresenter;
import app.res.layout.StateListener;
import app.search.Labeled;
import app.search.filters.SearchViewModel;
import app.search.suggest.SuggestRepository;
import app.seatselection.SeatSelectionStateAdapter;
import app.seatselection.SeatSelectionStateProvider;
import app.seatselection.SeatSelectionStateSource;
import app.seatselection.gateway.OrderDetails;
import app.selection2.SelectionStore;
import app.settings2.AppModules;
import smartlock.SmartLockHelper;
import app.social.SocialAuthStrategyFactory;
import app.startup.Initializer;
import app.suggest.BookingCountriesSource;
import app.traveller2.TravellerComponent;
import app.ui.helpers.ActivityEmailHandler;
import app.ui.helpers.EmailLinkHandler;
import app.ui.helpers.OrderNavigator;
import app.ui.state.StatefulController;
import appinfo.AppInfo;
import app.navigation10.AuthNavigator;
import booking.flow.PayForBookingUseCase;
import booking.flow.ReservationCoordinator;
import booking.flow2.CyroviaLoader;
import booking.flow2.RailwayCarriageCoordinator;
import booking.flow2.PassengersCount;
import cynevan.FareSelector;
import brand.GetBrandUseCase;
import app.carriage3.SegmentCarriages;
import citizenship.CountryClickListener;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feature.callbacks.ProgressView;
import geolocation2.GeoLocationRepository;
import help.route.RouteHolder;
import insurance.InsuranceProvider;
import app.itinerary.ItineraryAnalytics;
import javax.inject.Provider;
import launcher.StandalonePdfRendererLauncher;
import launcher.WebViewLauncher;
import app.booking12.ItineraryListener;
import logging.AppLog;
import logging.ErrorLogger;
import navigation.LoginFragmentFactory;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import order.results.ProductSearchApi;
import order.results.SearchResultsSource;
import order.results.SearchResultsStore;
import order.results.SearchResultsWriter;
import password.auth.PasswordService;
import app.orders.di.OrdersComponent;
import railway.analytics.CarEventBus;
import app.vallerix.CyroviaComponent;
import com.github.terrakok.cicerone.NavigatorHolder;
import navigation.Router;
import com.github.terrakok.cicerone.Cicerone;
import app.seatprice.SeatPriceProvider;
import seatsstatusapi.SeatsStatusSource;
import contactdetails.ContactDetailsInputStore;
import app.booking.di2.BookingComponent;
import search.model.BaseSearchModel;
import ru.TemplateAction;
import itinerary.navigation.ItineraryNavigationService;
import utm.UtmParamsManager;

/**
 * Holds no state of its own; builder is its only public member, and the nested classes below do
 * all the wiring.
 */
public final class FeatureComponentFactory {

  /**
   * Returns a new stateless factory on each call. Every component it creates keeps its own
   * memoized objects, so two components built from the same inputs share none of the ten lazily
   * built instances.
   */
  public static RailwayComponent.Factory builder() {
    return new ComponentBuilderImpl();
  }

  /**
   * Has no fields, so one instance can create any number of independent components, and no builder
   * state carries over between calls.
   */
  private static final class ComponentBuilderImpl implements RailwayComponent.Factory {

    @Override
    public RailwayComponent create(ActivityDeps module,
        BookingComponent appDeps, CyroviaComponent activityDeps,
        OrdersComponent navigator, Activity activity, PassengersCount presenterModule,
        SegmentCarriages analyticsDeps) {
      // Each of the six checked arguments throws NullPointerException here when null, so a missing
      // input is reported at creation rather than at the first accessor call. presenterModule is
      // passed on without a check and reaches case 0 of SwitchingProvider as given.
      Preconditions.checkNotNull(module);
      Preconditions.checkNotNull(appDeps);
      Preconditions.checkNotNull(activityDeps);
      Preconditions.checkNotNull(navigator);
      Preconditions.checkNotNull(activity);
      Preconditions.checkNotNull(analyticsDeps);
      // Passes activityDeps first because the constructor's parameter order differs from this
      // method's; the two leading parameters have different types, so swapping them would not
      // compile.
      return new FeatureComponentImpl(activityDeps, module, appDeps, navigator, activity, presenterModule, analyticsDeps);
    }
  }

  /**
   * Implements RailwayComponent over the seven stored inputs. Its accessors fall into three
   * groups: pass-through getters that ask an input again on every call, memoized getters that call
   * get on one of the ten DoubleCheck providers, and factory getters that return a new object on
   * every call.
   */
  private static final class FeatureComponentImpl implements RailwayComponent {
    /**
     * The ten provider fields are not final because initialize assigns them after the constructor
     * has stored the inputs; they are null until then, so no accessor may run before construction
     * ends.
     */
    private javax.inject.Provider<ContactDetailsInputStore> fetcherProvider;

    /**
     * Shared BonusesStore (case 2): getPrices, getAccountProvider, getFileService and every
     * CartStateCombiner built by createPresenter all receive this one instance.
     */
    private javax.inject.Provider<BonusesStore> accountProvider;

    /**
     * Memoized TravellerViewModel (case 0); case 3 reads it too, so the first request for either
     * one builds this object.
     */
    private javax.inject.Provider<TravellerViewModel> repositoryProvider;

    private javax.inject.Provider<ValidationErrorsStore> clientProvider;

    /**
     * One SelectionStore (case 4), returned by both getCacheStorage and getTaskQueue.
     */
    private javax.inject.Provider<SelectionStore> storeProvider;

    /**
     * Single Cicerone for this component (case 5). createRequestQueue and getCatalog both derive
     * from it, so the Routers and the NavigatorHolder handed out all come from one Cicerone.
     */
    private javax.inject.Provider<Cicerone<Router>> httpClientProvider;

    /**
     * Memoized SeatSelectionStateProvider (case 6). createDiffer and createDelegate build new
     * wrappers on each call, but every wrapper holds this same instance.
     */
    private javax.inject.Provider<SeatSelectionStateProvider> interactorProvider;

    /**
     * Memoized BookingEventHandler (case 7), returned by getNavigation.
     */
    private javax.inject.Provider<BookingEventHandler> sessionProvider;

    /**
     * Backs getPassengers through case 8.
     */
    private javax.inject.Provider<CyroviaLoader> presenterProvider;

    /**
     * Memoized RailwayCarriageCoordinator (case 9), returned by getServices.
     */
    private javax.inject.Provider<RailwayCarriageCoordinator> viewProvider;

    /**
     * Same object as this; it is handed to each SwitchingProvider so the providers can read this
     * component's fields through the static bridge methods.
     */
    private final FeatureComponentImpl component = this;

    /**
     * The seven inputs are stored as given and never replaced. Pass-through accessors call their
     * getters again on every request, so their results reflect what the input returns at that
     * moment, while memoized objects keep what was read at their first build.
     */
    private final ActivityDeps module;

    private final BookingComponent appDeps;

    private final CyroviaComponent activityDeps;

    private final PassengersCount presenterModule;

    /**
     * Returned as is by getBillingClient and getNavigatorBridge, passed whole into
     * CartStateCombiner and case 0, and asked for getNavigation by case 9.
     */
    private final OrdersComponent navigator;

    private final SegmentCarriages analyticsDeps;

    /**
     * Used only by createTaskRunner, which binds each ActivityEmailHandler to this Activity.
     */
    private final Activity activity;

    /**
     * Stores the seven inputs and then sets up the providers; it does no null checks of its own
     * and relies on create for six of them.
     */
    private FeatureComponentImpl(CyroviaComponent activityDeps,
        ActivityDeps module, BookingComponent appDeps,
        OrdersComponent navigator, Activity activity, PassengersCount presenterModule,
        SegmentCarriages analyticsDeps) {
      this.module = module;
      this.appDeps = appDeps;
      this.activityDeps = activityDeps;
      this.presenterModule = presenterModule;
      this.navigator = navigator;
      this.analyticsDeps = analyticsDeps;
      this.activity = activity;
      // initialize only creates the providers and calls get on none of them, so constructing the
      // component builds no dependency; the first build happens when an accessor is called.
      initialize(activityDeps, module, appDeps, navigator, activity, presenterModule, analyticsDeps);

    }

    /**
     * Builds a new DialogRouterActions on every call from the app router, a Router of the shared
     * Cicerone and the app configuration; getPaymentsApi returns it as an
     * app.analytics7.AnalyticsTracker.
     */
    private DialogRouterActions createTransport() {
      return new DialogRouterActions(Preconditions.checkNotNullFromComponent(module.getAppRouter()), createRequestQueue(), Preconditions.checkNotNullFromComponent(module.getAppConfiguration()));
    }

    /**
     * Builds a new ActivityEmailHandler per call from the Activity given at creation and the
     * module's activity handler; getImageLoader2 returns it.
     */
    private ActivityEmailHandler createTaskRunner() {
      return new ActivityEmailHandler(activity, Preconditions.checkNotNullFromComponent(module.getActivityHandler()));
    }

    /**
     * Builds a new CartStateCombiner on every call, so TravellerViewModel (case 0) and
     * BookingEventHandler (case 7) each get their own. All of them share the memoized BonusesStore
     * from accountProvider, and the OrdersComponent is passed whole rather than one of its
     * getters. Calling this method also forces the BonusesStore into existence.
     */
    private CartStateCombiner createPresenter() {
      return new CartStateCombiner(Preconditions.checkNotNullFromComponent(appDeps.getStateStream()), Preconditions.checkNotNullFromComponent(appDeps.getBookingNavigator()), Preconditions.checkNotNullFromComponent(appDeps.getSearchHistoryFeature()), Preconditions.checkNotNullFromComponent(activityDeps.getInsuranceRepository()), accountProvider.get(), navigator, Preconditions.checkNotNullFromComponent(appDeps.getDeepLinkFeature()), Preconditions.checkNotNullFromComponent(appDeps.getPassengersFeature()), Preconditions.checkNotNullFromComponent(appDeps.getRouterFeature()), Preconditions.checkNotNullFromComponent(appDeps.getLoggerFeature()), Preconditions.checkNotNullFromComponent(appDeps.getSearchFormFeature()), Preconditions.checkNotNullFromComponent(activityDeps.getMealRepository()));
    }

    /**
     * Wraps every SwitchingProvider in DoubleCheck, which builds the object on the first get,
     * holds it, and returns that same instance afterwards; the first build is synchronized across
     * threads.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CyroviaComponent activityDeps,
        final ActivityDeps module, final BookingComponent appDeps,
        final OrdersComponent navigator, final Activity activity, final PassengersCount presenterModule,
        final SegmentCarriages analyticsDeps) {
      // Assignment order does not matter, because cases read other providers only inside get, and
      // by then all ten fields are set. The index given to each SwitchingProvider picks the case,
      // not the line order, so fetcherProvider is case 1 while repositoryProvider is case 0.
      this.fetcherProvider = DoubleCheck.provider(new SwitchingProvider<ContactDetailsInputStore>(component, 1));
      this.accountProvider = DoubleCheck.provider(new SwitchingProvider<BonusesStore>(component, 2));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<TravellerViewModel>(component, 0));
      this.clientProvider = DoubleCheck.provider(new SwitchingProvider<ValidationErrorsStore>(component, 3));
      this.storeProvider = DoubleCheck.provider(new SwitchingProvider<SelectionStore>(component, 4));
      // Case 5 caches the Cicerone, so this component asks RouterAccess.getCiceroneHolder at most
      // once.
      this.httpClientProvider = DoubleCheck.provider(new SwitchingProvider<Cicerone<Router>>(component, 5));
      this.interactorProvider = DoubleCheck.provider(new SwitchingProvider<SeatSelectionStateProvider>(component, 6));
      this.sessionProvider = DoubleCheck.provider(new SwitchingProvider<BookingEventHandler>(component, 7));
      this.presenterProvider = DoubleCheck.provider(new SwitchingProvider<CyroviaLoader>(component, 8));
      this.viewProvider = DoubleCheck.provider(new SwitchingProvider<RailwayCarriageCoordinator>(component, 9));
    }

    /**
     * Builds a new SearchRouterAdapter around a new AuthNavigator on every call; getStorage3
     * returns it.
     */
    private SearchRouterAdapter createRouter() {
      return new SearchRouterAdapter(createMessenger());
    }

    /**
     * New RouterStateHandler per call over a Router of the shared Cicerone; getSessionProvider
     * returns it.
     */
    private RouterStateHandler createSwitcher() {
      return new RouterStateHandler(createRequestQueue());
    }

    /**
     * New BookingInfoProvider per call from two BookingComponent getters; getSyncEngine returns it
     * as a Labeled.
     */
    private BookingInfoProvider createSyncHelper() {
      return new BookingInfoProvider(Preconditions.checkNotNullFromComponent(appDeps.getBookingNavigator()), Preconditions.checkNotNullFromComponent(appDeps.getFlightSearchFeature()));
    }

    /**
     * New AuthNavigator per call. Besides createRouter, case 0 obtains one through
     * createPrivacyHelper, so the TravellerViewModel holds an AuthNavigator of its own.
     */
    private AuthNavigator createMessenger() {
      return new AuthNavigator(createRequestQueue(), Preconditions.checkNotNullFromComponent(module.getAirPassengerUiMapper()), Preconditions.checkNotNullFromComponent(module.getWebViewLauncher()));
    }

    /**
     * New SeatSelectionStateAdapter per call over the memoized SeatSelectionStateProvider;
     * createBadgeHelper returns it as a SeatPriceProvider.
     */
    private SeatSelectionStateAdapter createDiffer() {
      return new SeatSelectionStateAdapter(interactorProvider.get());
    }

    /**
     * New SeatSelectionStateSource per call over the same provider. Both createLayoutHelper and
     * createBadgeRenderer return it, so their results are distinct objects that share one state
     * holder.
     */
    private SeatSelectionStateSource createDelegate() {
      return new SeatSelectionStateSource(interactorProvider.get());
    }

    /**
     * Several methods below return module.getAppConfiguration(). Each call asks module again, so
     * whether they return the same object depends on ActivityDeps, not on this component.
     */
    @Override
    public AppConfiguration2 getRouter4() {
      return Preconditions.checkNotNullFromComponent(module.getAppConfiguration());
    }

    /**
     * Returns the case 3 ValidationErrorsStore, which is taken from the memoized
     * TravellerViewModel; the first call therefore builds the TravellerViewModel and everything
     * case 0 needs, if they do not exist yet.
     */
    @Override
    public ValidationErrorsStore getHttpRouter() {
      return clientProvider.get();
    }

    /**
     * Hands out the NavigatorHolder of the memoized Cicerone, the same Cicerone whose Router
     * createRequestQueue returns.
     */
    @Override
    public NavigatorHolder getCatalog() {
      return RouterAccess.getCiceroneRouter(httpClientProvider.get());
    }

    /**
     * getPreferences, getSettingsApi and getTrackerPrimary all forward
     * activityDeps.getOrderRepository, each typed as SearchResultsWriter.
     */
    @Override
    public SearchResultsWriter getPreferences() {
      // checkNotNullFromComponent throws NullPointerException when the input's getter returns
      // null, so a null dependency surfaces at this call rather than later in the caller; every
      // pass-through accessor below works the same way.
      return Preconditions.checkNotNullFromComponent(activityDeps.getOrderRepository());
    }

    @Override
    public AirlineLookup getPrimaryRepository() {
      return Preconditions.checkNotNullFromComponent(module.getAirlineLookup());
    }

    @Override
    public RouteHolder getCryptoService() {
      // getCryptoService and getLocalStore both forward appDeps.getSearchFormFeature as a
      // RouteHolder.
      return Preconditions.checkNotNullFromComponent(appDeps.getSearchFormFeature());
    }

    @Override
    public AppConfiguration2 getWalletRemote() {
      return Preconditions.checkNotNullFromComponent(module.getAppConfiguration());
    }

    @Override
    public ListProvider getPriorityCitizenshipsUseCase() {
      return Preconditions.checkNotNullFromComponent(module.getListProvider());
    }

    @Override
    public action2.BaseAction getUserStore() {
      // getUserStore and getSyncService both forward appDeps.getLoggerFeature. action2.BaseAction
      // is written fully qualified because the imported BaseAction is a different type from the
      // action package.
      return Preconditions.checkNotNullFromComponent(appDeps.getLoggerFeature());
    }

    @Override
    public BookingStarter getSearch() {
      return Preconditions.checkNotNullFromComponent(appDeps.getAnalyticsTracker());
    }

    @Override
    public OrdersComponent getBillingClient() {
      // Returns the stored OrdersComponent without a check, since create has already ensured it is
      // non-null; getNavigatorBridge returns the same object.
      return navigator;
    }

    @Override
    public ErrorLogger getUserRepository() {
      // getUserRepository, getPaymentTokens and getCurrencyApi all forward module.getDispatchers
      // as an ErrorLogger.
      return Preconditions.checkNotNullFromComponent(module.getDispatchers());
    }

    @Override
    public SearchResultsStore getFeatureApi() {
      // getFeatureApi and getNetworkStatus both forward activityDeps.getInsuranceRepository; the
      // same getter also feeds CartStateCombiner and case 6.
      return Preconditions.checkNotNullFromComponent(activityDeps.getInsuranceRepository());
    }

    @Override
    public SearchResultsSource getNetworkInfo() {
      // getNetworkInfo and getSessionStore2 both forward activityDeps.getMealRepository.
      return Preconditions.checkNotNullFromComponent(activityDeps.getMealRepository());
    }

    @Override
    public AirlinesRepo getPaymentStore() {
      // getPaymentStore and getNetworkClient2 both forward module.getAirlinesRepo.
      return Preconditions.checkNotNullFromComponent(module.getAirlinesRepo());
    }

    @Override
    public BonusesUpdater getPrices() {
      // Builds a new BonusesUpdater on every call, but each one is given the shared BonusesStore,
      // the same instance that getAccountProvider and getFileService return.
      return new BonusesUpdater(Preconditions.checkNotNullFromComponent(module.getAccountView()), Preconditions.checkNotNullFromComponent(module.getAccountService()), accountProvider.get(), Preconditions.checkNotNullFromComponent(module.getDispatchers()));
    }

    @Override
    public PaymentHandler getApiClient() {
      // getApiClient, getSecureStore, getNotificationsService and getKeyStore all forward
      // appDeps.getPassengersFeature as a PaymentHandler.
      return Preconditions.checkNotNullFromComponent(appDeps.getPassengersFeature());
    }

    @Override
    public PaymentHandler getSecureStore() {
      return Preconditions.checkNotNullFromComponent(appDeps.getPassengersFeature());
    }

    @Override
    public TemplateAction getAnalytics2() {
      // getAnalytics2 and getAnalyticsApi both forward appDeps.getFlightSearchFeature.
      return Preconditions.checkNotNullFromComponent(appDeps.getFlightSearchFeature());
    }

    @Override
    public AirlinesByCodesLookup getSecondaryRepository() {
      return Preconditions.checkNotNullFromComponent(module.getAirlinesByCodesLookup());
    }

    @Override
    public HostConfig getClock2() {
      // getClock2 reads getHostConfig2, while getScheduler reads getHostConfig; the two share a
      // type, so swapping them would still compile.
      return Preconditions.checkNotNullFromComponent(module.getHostConfig2());
    }

    @Override
    public HostConfig getScheduler() {
      return Preconditions.checkNotNullFromComponent(module.getHostConfig());
    }

    @Override
    public TravellerComponent getImageLoader() {
      // getImageLoader and getDatabaseHandle both forward module.getTravellerComponent.
      return Preconditions.checkNotNullFromComponent(module.getTravellerComponent());
    }

    @Override
    public FareSelector getSensorStore() {
      return Preconditions.checkNotNullFromComponent(appDeps.getLocalizationProvider());
    }

    @Override
    public UtmParamsManager getEventsLogger() {
      return Preconditions.checkNotNullFromComponent(module.getUtmParamsManager());
    }

    @Override
    public LocalizationFlowProvider getSessionRepository() {
      return Preconditions.checkNotNullFromComponent(module.getLocalizationFlowProvider());
    }

    @Override
    public LoginFragmentFactory getUserProfile() {
      return Preconditions.checkNotNullFromComponent(module.getAirPassengerUiMapper());
    }

    @Override
    public ErrorLogger getPaymentTokens() {
      return Preconditions.checkNotNullFromComponent(module.getDispatchers());
    }

    @Override
    public AirlineCodesSource getNetworkClient() {
      return Preconditions.checkNotNullFromComponent(module.getAirlineCodesSource());
    }

    @Override
    public SeatPriceProvider createBadgeHelper() {
      // Returns a fresh adapter on each call, built by createDiffer.
      return createDiffer();
    }

    @Override
    public app.analytics7.AnalyticsTracker getPaymentsApi() {
      // Returns a fresh DialogRouterActions on every call, built by createTransport.
      return createTransport();
    }

    @Override
    public SelectionStore getCacheStorage() {
      return storeProvider.get();
    }

    @Override
    public SearchResultsWriter getSettingsApi() {
      return Preconditions.checkNotNullFromComponent(activityDeps.getOrderRepository());
    }

    @Override
    public ProductSearchApi getPaymentApi() {
      return Preconditions.checkNotNullFromComponent(activityDeps.getSeatsRepository());
    }

    @Override
    public ZenveLinService getLocalCache() {
      return Preconditions.checkNotNullFromComponent(module.getZenveLinService());
    }

    @Override
    public PaymentHandler getNotificationsService() {
      return Preconditions.checkNotNullFromComponent(appDeps.getPassengersFeature());
    }

    @Override
    public BaseAction getTimeSource() {
      // getTimeSource and getConfig both forward appDeps.getBookingNavigator as a BaseAction.
      return Preconditions.checkNotNullFromComponent(appDeps.getBookingNavigator());
    }

    @Override
    public TemplateAction getAnalyticsApi() {
      return Preconditions.checkNotNullFromComponent(appDeps.getFlightSearchFeature());
    }

    @Override
    public BaseScreen getCountryRules() {
      return Preconditions.checkNotNullFromComponent(appDeps.getCalendarFeature());
    }

    @Override
    public TelmeRoRepository getSessionProvider() {
      return createSwitcher();
    }

    @Override
    public InsuranceProvider getImageLoader3() {
      // getImageLoader3, getImageCache and getMediaService all forward appDeps.getRouterFeature as
      // an InsuranceProvider.
      return Preconditions.checkNotNullFromComponent(appDeps.getRouterFeature());
    }

    @Override
    public SearchResultsWriter getTrackerPrimary() {
      return Preconditions.checkNotNullFromComponent(activityDeps.getOrderRepository());
    }

    @Override
    public ItineraryListener createLinkHandler() {
      // Returns a new EmptyPriceListener with no dependencies on every call.
      return new EmptyPriceListener();
    }

    @Override
    public MessageSource<BaseSearchModel> getEventBus2() {
      // getEventBus2 and getEventBus both forward appDeps.getStateStream, the stream also given to
      // CartStateCombiner and to cases 0, 6, 7, 8 and 9.
      return Preconditions.checkNotNullFromComponent(appDeps.getStateStream());
    }

    @Override
    public WebViewLauncher getUserApi() {
      // getUserApi and getUrlHandler both forward module.getWebViewLauncher, which AuthNavigator
      // also receives.
      return Preconditions.checkNotNullFromComponent(module.getWebViewLauncher());
    }

    @Override
    public PriceFormatter getPriceFormatter() {
      // getPriceFormatter and getNavigator both forward module.getPriceFormatter.
      return Preconditions.checkNotNullFromComponent(module.getPriceFormatter());
    }

    @Override
    public BonusesStore getAccountProvider() {
      return accountProvider.get();
    }

    @Override
    public PayForBookingUseCase getSharingService() {
      return Preconditions.checkNotNullFromComponent(appDeps.getNetworkClient());
    }

    @Override
    public ReservationCoordinator getBackupStore() {
      return Preconditions.checkNotNullFromComponent(appDeps.getSettingsRepository());
    }

    @Override
    public StandalonePdfRendererLauncher getUrlBuilder() {
      return Preconditions.checkNotNullFromComponent(module.getStandalonePdfRendererLauncher());
    }

    @Override
    public ValueProvider getClockSkew() {
      // getClockSkew and getProfileApi both forward appDeps.getRouteSelectionFeature.
      return Preconditions.checkNotNullFromComponent(appDeps.getRouteSelectionFeature());
    }

    @Override
    public BaseController getMediaStore() {
      // getMediaStore and getSearchService both forward appDeps.getDeepLinkFeature.
      return Preconditions.checkNotNullFromComponent(appDeps.getDeepLinkFeature());
    }

    @Override
    public ValueProvider getProfileApi() {
      return Preconditions.checkNotNullFromComponent(appDeps.getRouteSelectionFeature());
    }

    @Override
    public ItineraryAnalytics getFilters() {
      return Preconditions.checkNotNullFromComponent(module.getItineraryAnalytics());
    }

    @Override
    public Initializer getPayments() {
      return Preconditions.checkNotNullFromComponent(module.getInitializer());
    }

    @Override
    public AccountLinksComponent getDatabase() {
      return Preconditions.checkNotNullFromComponent(module.getAccountLinksComponent());
    }

    @Override
    public AppConfiguration2 getWalletLocal() {
      return Preconditions.checkNotNullFromComponent(module.getAppConfiguration());
    }

    @Override
    public RemoteConfigSource getNotificationApi() {
      // getNotificationApi, getRouter9 and getJobExecutor all forward
      // module.getRemoteConfigSource.
      return Preconditions.checkNotNullFromComponent(module.getRemoteConfigSource());
    }

    @Override
    public SearchViewModel getThreadRunner() {
      // getThreadRunner and getSearchSession both forward module.getSearchViewModel.
      return Preconditions.checkNotNullFromComponent(module.getSearchViewModel());
    }

    @Override
    public RemoteConfigSource getRouter9() {
      return Preconditions.checkNotNullFromComponent(module.getRemoteConfigSource());
    }

    @Override
    public ActionEvents getSearchApi2() {
      return Preconditions.checkNotNullFromComponent(module.getActionEvents());
    }

    @Override
    public GeoLocationRepository getAdsService() {
      // getAdsService and getAdsStore both forward module.getGeoLocationRepository.
      return Preconditions.checkNotNullFromComponent(module.getGeoLocationRepository());
    }

    @Override
    public BookingCountriesSource getCoroutineScope() {
      return Preconditions.checkNotNullFromComponent(module.getBookingCountriesSource());
    }

    @Override
    public ErrorLogger getCurrencyApi() {
      return Preconditions.checkNotNullFromComponent(module.getDispatchers());
    }

    @Override
    public LocalizationSettingProvider getNetworkConfig() {
      // getNetworkConfig and getCartStore both forward module.getLocalizationSettingProvider.
      return Preconditions.checkNotNullFromComponent(module.getLocalizationSettingProvider());
    }

    @Override
    public AnalyticsTracker getUserApi2() {
      return Preconditions.checkNotNullFromComponent(module.getAnalyticsTracker());
    }

    @Override
    public Router getStorage() {
      // Returns a Router of the shared Cicerone, as getStorageApi does.
      return createRequestQueue();
    }

    @Override
    public WebViewLauncher getUrlHandler() {
      return Preconditions.checkNotNullFromComponent(module.getWebViewLauncher());
    }

    @Override
    public FlowEvents getProfileApi2() {
      return Preconditions.checkNotNullFromComponent(module.getFlowEvents());
    }

    @Override
    public GeoLocationRepository getAdsStore() {
      return Preconditions.checkNotNullFromComponent(module.getGeoLocationRepository());
    }

    @Override
    public NetworkState getLogger() {
      return Preconditions.checkNotNullFromComponent(module.getNetworkState());
    }

    @Override
    public StatefulController getCookieStore() {
      // getCookieStore and getAuthService both forward appDeps.getSearchHistoryFeature.
      return Preconditions.checkNotNullFromComponent(appDeps.getSearchHistoryFeature());
    }

    @Override
    public SeatsStatusSource createLayoutHelper() {
      // Fresh SeatSelectionStateSource per call; createBadgeRenderer does the same.
      return createDelegate();
    }

    @Override
    public PriceFormatter getNavigator() {
      return Preconditions.checkNotNullFromComponent(module.getPriceFormatter());
    }

    @Override
    public PromocodePresenter getSchemaRegistry() {
      return Preconditions.checkNotNullFromComponent(appDeps.getOrderRepository());
    }

    @Override
    public RemoteConfigSource getJobExecutor() {
      return Preconditions.checkNotNullFromComponent(module.getRemoteConfigSource());
    }

    @Override
    public AppConfiguration2 getRouter3() {
      return Preconditions.checkNotNullFromComponent(module.getAppConfiguration());
    }

    @Override
    public VelveLixLauncher getMessageRepository() {
      // Builds a new VelveLixLauncher around a Router of the shared Cicerone on every call.
      return new VelveLixLauncher(createRequestQueue());
    }

    @Override
    public AccountView getAccountSettings() {
      // getAccountSettings and getAccount both forward module.getAccountView.
      return Preconditions.checkNotNullFromComponent(module.getAccountView());
    }

    @Override
    public AnalyticsService getSessionStore() {
      return Preconditions.checkNotNullFromComponent(module.getAnalyticsService());
    }

    @Override
    public OrderDetails createBillingHelper() {
      // Builds a new ItineraryStore on every call through createGateway; nothing on this path is
      // memoized.
      return createGateway();
    }

    @Override
    public BaseAction getConfig() {
      return Preconditions.checkNotNullFromComponent(appDeps.getBookingNavigator());
    }

    @Override
    public Labeled getSyncEngine() {
      // Builds a new BookingInfoProvider on each call and returns it as a Labeled.
      return createSyncHelper();
    }

    @Override
    public AccountView getAccount() {
      return Preconditions.checkNotNullFromComponent(module.getAccountView());
    }

    @Override
    public GetBrandUseCase getSearchIndex() {
      return Preconditions.checkNotNullFromComponent(module.getGetBrandUseCase());
    }

    @Override
    public SelectionStore getTaskQueue() {
      return storeProvider.get();
    }

    @Override
    public SocialAuthStrategyFactory getStorage2() {
      return Preconditions.checkNotNullFromComponent(module.getSocialAuthStrategyFactory());
    }

    /**
     * Memoized CyroviaLoader. It is created on the first call, which reads six dependencies at
     * that moment.
     */
    @Override
    public CyroviaLoader getPassengers() {
      return presenterProvider.get();
    }

    @Override
    public ApiClientFactory getClock() {
      return Preconditions.checkNotNullFromComponent(module.getApiClientFactory());
    }

    @Override
    public AppConfiguration2 getNetworkApi() {
      return Preconditions.checkNotNullFromComponent(module.getAppConfiguration());
    }

    @Override
    public SuggestRepository getFeatureToggle() {
      return Preconditions.checkNotNullFromComponent(module.getSuggestRepository());
    }

    @Override
    public SearchViewModel getSearchSession() {
      return Preconditions.checkNotNullFromComponent(module.getSearchViewModel());
    }

    @Override
    public AppModules getDisplayStore() {
      return Preconditions.checkNotNullFromComponent(module.getAppModules());
    }

    @Override
    public RailwayCarriageCoordinator getServices() {
      // Returns the case 9 RailwayCarriageCoordinator, which is built once; its inputs, including
      // the OrdersComponent's navigation, are read only at that first call.
      return viewProvider.get();
    }

    @Override
    public AccountService getStorage4() {
      return Preconditions.checkNotNullFromComponent(module.getAccountService());
    }

    @Override
    public PaymentHandler getKeyStore() {
      return Preconditions.checkNotNullFromComponent(appDeps.getPassengersFeature());
    }

    @Override
    public TravellerComponent getDatabaseHandle() {
      return Preconditions.checkNotNullFromComponent(module.getTravellerComponent());
    }

    @Override
    public MessageSource<BaseSearchModel> getEventBus() {
      return Preconditions.checkNotNullFromComponent(appDeps.getStateStream());
    }

    @Override
    public ProgressView createLocaleResolver() {
      // Returns whatever NoOpListenerFactory.createListener gives, asked afresh on each call.
      return NoOpListenerFactory.createListener();
    }

    @Override
    public BaseController getSearchService() {
      return Preconditions.checkNotNullFromComponent(appDeps.getDeepLinkFeature());
    }

    @Override
    public InsuranceProvider getImageCache() {
      return Preconditions.checkNotNullFromComponent(appDeps.getRouterFeature());
    }

    @Override
    public action2.BaseAction getSyncService() {
      return Preconditions.checkNotNullFromComponent(appDeps.getLoggerFeature());
    }

    @Override
    public CredentialValidator getAccountRepo() {
      return Preconditions.checkNotNullFromComponent(module.getCredentialValidator());
    }

    @Override
    public AppConfiguration2 getConfig2() {
      return Preconditions.checkNotNullFromComponent(module.getAppConfiguration());
    }

    @Override
    public CarEventBus getCurrencyStore() {
      // getCurrencyStore and getFeatureFlags both forward module.getLogger as a CarEventBus; cases
      // 0 and 7 receive the result of the same getter.
      return Preconditions.checkNotNullFromComponent(module.getLogger());
    }

    @Override
    public AppLog getNotifier() {
      // getNotifier and getSessionCache both forward module.getAppLog.
      return Preconditions.checkNotNullFromComponent(module.getAppLog());
    }

    @Override
    public SeatSelectionStateProvider getInteractor() {
      // Returns the memoized SeatSelectionStateProvider that every seat selection adapter and
      // source built here wraps.
      return interactorProvider.get();
    }

    @Override
    public AppInfo getOfferRepository() {
      return Preconditions.checkNotNullFromComponent(module.getAppInfo());
    }

    @Override
    public PermissionStateResetAction getDispatchers2() {
      return Preconditions.checkNotNullFromComponent(module.getPermissionStateResetAction());
    }

    @Override
    public SearchResultsSource getSessionStore2() {
      return Preconditions.checkNotNullFromComponent(activityDeps.getMealRepository());
    }

    @Override
    public TravellerViewModel getRepository2() {
      // Returns the case 0 TravellerViewModel, built on the first call to this method, to
      // getHttpRouter, or to anything else that reaches case 0.
      return repositoryProvider.get();
    }

    @Override
    public SearchResultsStore getNetworkStatus() {
      return Preconditions.checkNotNullFromComponent(activityDeps.getInsuranceRepository());
    }

    @Override
    public OrderNavigator getHeaderProvider() {
      return Preconditions.checkNotNullFromComponent(module.getOrderNavigator());
    }

    @Override
    public LocalizationSettingProvider getCartStore() {
      return Preconditions.checkNotNullFromComponent(module.getLocalizationSettingProvider());
    }

    @Override
    public LocalizationSettingsUpdater getLocalization3() {
      return Preconditions.checkNotNullFromComponent(module.getLocalizationSettingsUpdater());
    }

    @Override
    public StatefulController getAuthService() {
      return Preconditions.checkNotNullFromComponent(appDeps.getSearchHistoryFeature());
    }

    @Override
    public CarEventBus getFeatureFlags() {
      return Preconditions.checkNotNullFromComponent(module.getLogger());
    }

    @Override
    public SeatsStatusSource createBadgeRenderer() {
      return createDelegate();
    }

    @Override
    public EmailLinkHandler getImageLoader2() {
      // Builds a new ActivityEmailHandler on every call through createTaskRunner.
      return createTaskRunner();
    }

    @Override
    public InsuranceProvider getMediaService() {
      return Preconditions.checkNotNullFromComponent(appDeps.getRouterFeature());
    }

    @Override
    public Router createRequestQueue() {
      // Central source of Routers: createTransport, createSwitcher, createMessenger,
      // createSyncHelper2, createMessenger2, getStorage, getStorageApi and getMessageRepository
      // all call it, so each of them works with a Router of the one memoized Cicerone.
      return RouterAccess.getRouter(httpClientProvider.get());
    }

    @Override
    public prirera.Router createSyncHelper2() {
      // Wraps a new Router, so each call returns a distinct prirera.Router.
      return RouterNavigationFactory.createNavigator(createRequestQueue());
    }

    @Override
    public AirlinesRepo getNetworkClient2() {
      return Preconditions.checkNotNullFromComponent(module.getAirlinesRepo());
    }

    @Override
    public MessageLogger getPaymentRouter() {
      return Preconditions.checkNotNullFromComponent(module.getMessageLogger());
    }

    @Override
    public BookingEventHandler getNavigation() {
      // Returns the case 7 BookingEventHandler; its first build also creates a CartStateCombiner
      // and, if still absent, the shared BonusesStore.
      return sessionProvider.get();
    }

    @Override
    public FeatureAnalytics getAnalytics() {
      return Preconditions.checkNotNullFromComponent(module.getFeatureAnalytics());
    }

    @Override
    public Router getStorageApi() {
      return createRequestQueue();
    }

    @Override
    public AppLog getSessionCache() {
      return Preconditions.checkNotNullFromComponent(module.getAppLog());
    }

    @Override
    public CountryClickListener createMessenger2() {
      // Builds a new country click listener over a Router of the shared Cicerone on every call.
      return CountrySelectorFactory.createCountryListener(createRequestQueue());
    }

    @Override
    public SmartLockHelper getTracker() {
      return Preconditions.checkNotNullFromComponent(module.getSmartLockHelper());
    }

    @Override
    public RouteHolder getLocalStore() {
      return Preconditions.checkNotNullFromComponent(appDeps.getSearchFormFeature());
    }

    @Override
    public ItineraryNavigationService getStorage3() {
      // Builds a new SearchRouterAdapter, with its own new AuthNavigator, on every call.
      return createRouter();
    }

    @Override
    public BonusesStore getFileService() {
      // Same BonusesStore instance as getAccountProvider.
      return accountProvider.get();
    }

    @Override
    public OrdersComponent getNavigatorBridge() {
      // Same OrdersComponent as getBillingClient.
      return navigator;
    }

    @Override
    public app.navigation3.AppRouter appRouter() {
      // Asks module.getAppRouter on every call; getAppRouter delegates here, and createTransport
      // reads the same getter.
      return Preconditions.checkNotNullFromComponent(module.getAppRouter());
    }

    @Override
    public app.navigation3.AppRouter getAppRouter() {
      return appRouter();
    }

    @Override
    public booking.BookingApi getBookingApi() {
      return Preconditions.checkNotNullFromComponent(module.getBookingApi());
    }

    @Override
    public StateListener getAnalytics3() {
      return Preconditions.checkNotNullFromComponent(module.getStateListener());
    }

    @Override
    public DevicePaymentSubmitter getPaymentService() {
      return Preconditions.checkNotNullFromComponent(appDeps.getCurrencyFeature());
    }

    @Override
    public PasswordService getFlags() {
      return Preconditions.checkNotNullFromComponent(module.getPasswordService());
    }

    /**
     * Static bridge used by cases 0 and 7; each call returns a new CartStateCombiner, so those two
     * memoized objects never share one.
     */
    static CartStateCombiner providePresenter(FeatureComponentImpl instance) {
      return instance.createPresenter();
    }

    /**
     * Returns the memoized provider itself. Calling get on it from case 0 creates the ContactDetailsInputStore
     * once and reuses it afterwards.
     */
    static javax.inject.Provider<ContactDetailsInputStore> getFetcherProvider(FeatureComponentImpl instance) {
      return instance.fetcherProvider;
    }

    /**
     * The static getters below let SwitchingProvider, which holds only a component reference, read
     * the stored inputs; they return the fields as stored and build nothing.
     */
    static BookingComponent getAppDeps(FeatureComponentImpl instance) {
      return instance.appDeps;
    }

    static PassengersCount getPresenterModule(FeatureComponentImpl instance) {
      return instance.presenterModule;
    }

    /**
     * Returns the provider rather than its value, so case 3 triggers the case 0 build only when it
     * calls get.
     */
    static javax.inject.Provider<TravellerViewModel> getRepositoryProvider(FeatureComponentImpl instance) {
      return instance.repositoryProvider;
    }

    /**
     * Static bridge to createMessenger, used only by case 0.
     */
    static AuthNavigator createPrivacyHelper(FeatureComponentImpl instance) {
      return instance.createMessenger();
    }

    /**
     * Used by case 0, which passes the OrdersComponent whole, and by case 9, which reads its
     * getNavigation.
     */
    static OrdersComponent getNavigatorDependency(FeatureComponentImpl instance) {
      return instance.navigator;
    }

    static SegmentCarriages getAnalyticsDeps(FeatureComponentImpl instance) {
      return instance.analyticsDeps;
    }

    static CyroviaComponent getActivityDeps(FeatureComponentImpl instance) {
      return instance.activityDeps;
    }

    static ActivityDeps getModule(FeatureComponentImpl instance) {
      return instance.module;
    }

    /**
     * Builds a new ItineraryStore on every call from five BookingComponent getters and
     * activityDeps.getSeatsRepository; createBillingHelper returns it as OrderDetails.
     */
    private ItineraryStore createGateway() {
      return new ItineraryStore(Preconditions.checkNotNullFromComponent(appDeps.getBookingNavigator()), Preconditions.checkNotNullFromComponent(appDeps.getSearchHistoryFeature()), Preconditions.checkNotNullFromComponent(appDeps.getFlightSearchFeature()), Preconditions.checkNotNullFromComponent(appDeps.getUserFeature()), Preconditions.checkNotNullFromComponent(appDeps.getRouteSelectionFeature()), Preconditions.checkNotNullFromComponent(activityDeps.getSeatsRepository()));
    }
  }

  /**
   * Builds one of the ten component-scoped objects, chosen by caseIndex. It memoizes nothing
   * itself; in this file every instance is wrapped by DoubleCheck in initialize, and a raw
   * instance would build a new object on each get.
   */
  private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
    private final FeatureComponentImpl component;

    /**
     * Valid values are 0 to 9; the constructor accepts any other index, which fails only when get
     * runs, through the default branch.
     */
    private final int caseIndex;

    SwitchingProvider(FeatureComponentImpl component, int caseIndex) {
      this.component = component;
      this.caseIndex = caseIndex;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The (T) casts are unchecked and erased at runtime, so correctness rests on initialize
      // pairing each index with the matching type argument; a mismatch would show up only as a
      // ClassCastException where a caller uses the result.
      switch (caseIndex) {
        case 0:
        // Builds TravellerViewModel. Building it also forces the ContactDetailsInputStore at index 1 and,
        // through providePresenter, the BonusesStore at index 2. It gets a fresh AuthNavigator and
        // CartStateCombiner. No case depends back on index 0 except index 3, so there is no cycle.
        return (T) RailwayBookingFactory.INSTANCE.create(FeatureComponentImpl.createPrivacyHelper(component), FeatureComponentImpl.getPresenterModule(component), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getFlightSearchFeature()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getBookingNavigator()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getAccountView()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getTravellerComponent()), FeatureComponentImpl.getNavigatorDependency(component), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getAppConfiguration()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getListProvider()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getLocalizationSettingProvider()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getCountryByCodeSource()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getSearchViewModel()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getDispatchers()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getStateStream()), FeatureComponentImpl.getAnalyticsDeps(component), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getLogger()), FeatureComponentImpl.getFetcherProvider(component).get(), FeatureComponentImpl.providePresenter(component));
        // ContactDetailsInputStore has no dependencies; in this file only case 0 requests it,
        // through getFetcherProvider.
        case 1:
        return (T) new ContactDetailsInputStore();
        // The BonusesStore comes from ScreenFactory.createScreen; DoubleCheck ensures this
        // component calls it only once.
        case 2:
        return (T) ScreenFactory.createScreen();
        // Reading the TravellerViewModel through its provider builds case 0 first if needed, so
        // the ValidationErrorsStore is always derived from the same TravellerViewModel that
        // getRepository2 returns.
        case 3:
        return (T) RailwayBookingFactory.INSTANCE.getTravellersStore(FeatureComponentImpl.getRepositoryProvider(component).get());
        case 4:
        return (T) new SelectionStore();
        // RouterAccess decides whether getCiceroneHolder returns a new Cicerone or a shared one;
        // this component keeps whichever it receives first.
        case 5:
        return (T) RouterAccess.getCiceroneHolder();
        // Reads two BookingComponent getters and two CyroviaComponent getters at the first get;
        // those getters are not called again for this instance.
        case 6:
        return (T) new SeatSelectionStateProvider(Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getSearchHistoryFeature()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getActivityDeps(component).getInsuranceRepository()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getActivityDeps(component).getSeatsRepository()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getStateStream()));
        // Reads module.getLogger and three BookingComponent getters at the first build. Like case
        // 0, it calls providePresenter, which is why the first getNavigation call also forces the
        // BonusesStore.
        case 7:
        return (T) new BookingEventHandler(Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getBookingNavigator()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getFlightSearchFeature()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getStateStream()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getLogger()), FeatureComponentImpl.providePresenter(component));
        // Reads its inputs from BookingComponent, CyroviaComponent and ActivityDeps at the first
        // get; the three CyroviaComponent repositories it uses appear nowhere else in this file.
        case 8:
        return (T) new CyroviaLoader(Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getStateStream()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getBookingNavigator()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getActivityDeps(component).getPaymentRepository()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getActivityDeps(component).getBaggageRepository()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getDispatchers()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getActivityDeps(component).getSearchRepository()));
        // Checks the OrdersComponent's navigation object for null at the first build, so a null
        // there surfaces on the first getServices call.
        case 9:
        return (T) new RailwayCarriageCoordinator(Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getStateStream()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getDispatchers()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getNavigatorDependency(component).getNavigation()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getAppDeps(component).getFlightSearchFeature()), Preconditions.checkNotNullFromComponent(FeatureComponentImpl.getModule(component).getAppConfiguration()), FeatureComponentImpl.getAnalyticsDeps(component));
        // Reached only when an index outside 0 to 9 is used; the AssertionError carries the index
        // as its message.
        default: throw new AssertionError(caseIndex);
      }
    }
  }
}
