/*
 * Builds the per-activity dependency graph for MainActivity on top of an application-level
 * AnalyticsInteractor. factory() hands out a factory whose create() null-checks the app component,
 * ActivityModule and Activity, then builds ActivityComponentImpl. That constructor wires fourteen
 * SwitchingProvider instances in initialize() before any accessor can run. Most accessors forward
 * straight to the app component behind a non-null check. Ids 0 to 8 are wrapped in DoubleCheck, so
 * each component keeps a single result for them, while ids 9 to 13 and the private helper methods
 * are run afresh on every request. inject() fills a MainActivity through static setter classes,
 * mixing raw providers, lazies and app-level objects.
 */
package app.di7;

import android.app.Activity;
import android.app.Application;

import accountlinks.AccountLinksRepository;

import accounts.AccountRepository;
import accounts.AccountSettings;

import accountstatus.AccountStatusProvider;
import accountstatus.AccountStatusProviderImpl;

import auth.account.AccountViewModel;

import activitymodule.ActivityModule;

import airports.AirportsCache;
import airports.AirportsRepository;
import airports.AirportsSource;

import analytics.NotificationAnalytics;
import analytics.CalreNo;
import analytics.CalreNoTracker;
import analytics.SearchResultsAnalytics;

import appactions.AppActionProvider;

import appinfo.AppInfo;

import applog.AppLog;

import app.navigation3.AppRouter;

import appupdate.AppUpdateManager;

import auth.AuthInteractor;
import auth.AuthRepository;

import backnavigation.BackActionHandler;

import baggage.BaggageRepository;

import bannerprovider.BannerProvider;

import banners.BannerRepository;

import booking.BookingRepository;

import booster.callbacks.BoosterCallback;

import brand.GetBrandUseCase;

import browser.BrowserLauncher;

import cards.CardRepository;
import cards.CardStorage;

import cart.CartRepository;

import whatsnew2.CatalogRepository;
import whatsnew2.CatalogSource;

import checkout.CheckoutAnalytics;
import checkout.CheckoutInteractor;
import checkout.CheckoutNavigator;
import checkout.CheckoutRepository;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.configsource.RemoteConfigSource;

import countries.CountryRepository;

import currency.CurrencyRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import deeplinks.AppLinkHandler;
import deeplinks.LinkActionHandler;

import dialogs.DialogManager;

import eventtracking.EventTracker;

import experiments.ExperimentsCache;
import experiments.ExperimentsRepository;
import experiments.ExperimentsSource;
import experiments.ExperimentsUpdater;

import faq.FaqRepository;

import featureanalytics.FeatureAnalytics;

import featureanalyticsdata.FeatureAnalyticsImpl;

import hotels.HotelsNavigator;
import hotels.HotelsRepository;
import hotels.HotelsSearchInteractor;

import insurance.InsuranceRepository;

import itinerary.ItineraryAnalytics;

import itinerary.navigation.ItineraryNavigationService;

import app.mainflow.MainFlowNavigator;

import javax.inject.Provider;

import locale.LocaleManager;
import locale.LocaleResources;

import app.localization2.LocalizationFlowProvider;
import app.localization2.LocalizationSettingProvider;
import app.localization2.LocalizationSettingsUpdater;

import logging.Logger;

import loyalty.LoyaltyRepository;

import maininjection.MainActivityInjector;

import maintabs.MainTabsRepository;

import mainviewmodels.MainBannerViewModel;
import app.viewmodel.main.NavigationViewModel;
import app.viewmodel.main.SendAppLaunchViewModel;

import app.telmero.TelmeRoRepository;

import app.navigation7.RouterNavigator;

import navigator.Navigator;

import notifications.NotificationsPermission;
import notifications.NotificationsRepository;
import notifications.NotificationsSettings;

import offers.OffersRepository;

import onboarding.OnboardingRepository;

import orders.OrderRepository;

import passengers.PassengerAnalytics;
import passengers.PassengerDocumentsRepository;
import passengers.PassengerFormatter;
import passengers.PassengerInteractor;
import passengers.PassengerMapper;
import passengers.PassengerRepository;
import passengers.PassengerStorage;
import passengers.PassengerValidator;

import ui.pdf.PdfRouter;

import pricealerts.PriceAlertsInteractor;
import pricealerts.PriceAlertsMapper;
import pricealerts.PriceAlertsNotifier;
import pricealerts.PriceAlertsRepository;
import pricealerts.PriceAlertsStorage;

import fennorex.FennoRexInteractor;
import fennorex.FennoRexRepository;

import app.brararia.SearchSubscriptionPresenter;

import profile.ProfileInteractor;

import profiledata.ProfileInteractorImpl;

import promo.PromoCodeRepository;
import promo.PromoInteractor;
import promo.PromoStorage;

import railways.RailwaysInteractor;
import railways.RailwaysRepository;

import rateapp.RateAppRouter;

import rateappdata.RateAppRepository;
import rateappdata.RateAppSettings;

import ratings.RatingRepository;

import refunds.RefundRepository;

import reviews.ReviewPromptManager;

import app.navigation9.RouterBackAction;
import app.navigation9.SubscriptionRouterActions;

import ru.zenvinex.main.MainActivity;

import screenanalytics.AnalyticsAware;

import screenrouter.ScreenRouter;

import screenroutermodule.ScreenRouterModule;

import searchdependencies.SearchDependencies;

import app.search5.DataProvider;
import app.search5.SearchFormState;

import app.search.filters.DateMapper;
import searchhistory.SearchHistory;
import searchsession.SearchParamsStore;
import searchsession.SearchSession;

import seats.SeatMapRepository;

import sessions.SessionRepository;

import settings.SettingsRepository;

import share.ShareLauncher;
import share.ShareLauncherImpl;

import socialauth.SocialAuthRepository;

import app.main.ComponentSetters;
import app.main.StartupViewModel;

import app.subscriptions.SubscriptionListener;

import subscriptionstore.SubscriptionRepository;

import supportchat.SupportChatNavigator;
import supportchat.SupportChatProvider;

import tracking.AnalyticsTracker;

import travelers.TravelersRepository;

import trips.TripRepository;

import tripstate.TripStateProvider;

import utm.UtmParamsManager;

import webview.WebViewRouter;

import widgets.WidgetUpdater;

/**
 * Holds no state of its own; the whole graph lives in the nested implementation, and the outer
 * class only exposes the entry point.
 */
public final class DaggerActivityComponent {
  /**
   * Each call returns a new factory object. The factory keeps no fields, so any two instances
   * behave the same.
   */
  public static MainComponent.Factory factory() {
    return new ActivityComponentFactory();
  }

  private static final class ActivityComponentFactory implements MainComponent.Factory {
    @Override
    public MainComponent create(AnalyticsInteractor appComponent, ActivityModule activityModule,
        Activity activity) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(activityModule);
      Preconditions.checkNotNull(activity);
      return new ActivityComponentImpl(appComponent, activityModule, activity);
    }
  }

  /**
   * Per-activity graph. Objects cached through DoubleCheck live as long as this instance, while
   * anything taken from appComponent keeps whatever lifetime the app component gives it.
   */
  private static final class ActivityComponentImpl implements MainComponent {
    /**
     * Source of almost every dependency in this class. It is read at request time, not copied out
     * in the constructor, so each accessor and SwitchingProvider case calls its getter again when
     * used.
     */
    private final AnalyticsInteractor appComponent;

    /**
     * Read only in injectMainActivity, for the activity launcher and activity config.
     */
    private final ActivityModule activityScope;

    /**
     * Passed into LinkActionHandler, AppLinkHandler and ShareLauncherImpl, so those objects are
     * tied to this one Activity.
     */
    private final Activity activity;

    /**
     * Self reference handed to every SwitchingProvider so its get() can reach appComponent through
     * this instance.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    private Provider<CalreNoTracker> calreNoTrackerProvider;

    /**
     * Declared as Provider of DialogManager but filled by a raw cast from the case-0 provider. The
     * raw cast skips the generic check, so whatever case 0 builds must be usable as a
     * DialogManager.
     */
    private Provider<DialogManager> provideMainMenuUiProvider;

    private Provider<PdfRouter> providesUiProvider;

    private Provider<BookingRepository> bookingRepositoryProvider;

    private Provider<TelmeRoRepository> telmeRoRepositoryProvider;

    private Provider<RouterNavigator> routerNavigatorProvider;

    private Provider<RateAppRouter> rateAppRouterProvider;

    private Provider<CalreNo> calreNoProvider;

    /**
     * Backed by case 4 behind DoubleCheck. linkActionHandler(), searchSubscriptionPresenter() and
     * subscriptionListener() all receive this one cached object.
     */
    private Provider<SubscriptionListener> searchSubscriptionSessionProvider;

    private Provider<NotificationAnalytics> notificationAnalyticsProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<SubscriptionRouterActions> subscriptionRouterActionsProvider;

    private Provider<SearchFormState> searchFormStateProvider;

    private Provider<SearchResultsAnalytics> searchResultsAnalyticsProvider;

    private Provider<BoosterCallback> booster_callbacks_BoosterCallbackProvider;

    private Provider<RouterBackAction> routerBackActionProvider;

    private Provider<BackActionHandler> backActionHandlerProvider;

    /**
     * Left unwrapped, so each get() builds a new StartupViewModel. The same holds for the four
     * provider fields that follow, each bound to its own id from 10 to 13.
     */
    private Provider<StartupViewModel> startupViewModelProvider;

    private Provider<NavigationViewModel> navigationViewModelProvider;

    private Provider<MainBannerViewModel> bannerViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<SendAppLaunchViewModel> sendAppLaunchViewModelProvider;

    /**
     * The fields are assigned before initialize() runs. This keeps appComponent readable by any
     * SwitchingProvider from the moment it exists, although initialize() itself never calls get().
     */
    private ActivityComponentImpl(AnalyticsInteractor appComponent, ActivityModule activityScope,
        Activity activityParam) {
      this.appComponent = appComponent;
      this.activity = activityParam;
      this.activityScope = activityScope;

      initialize(appComponent, activityScope, activityParam);
    }

    /**
     * Builds a new SearchDependencies on every call from five app-level getters. Each getter must
     * return non-null, or checkNotNullFromComponent throws a NullPointerException.
     */
    private SearchDependencies searchDependencies() {
      return new SearchDependencies(Preconditions.checkNotNullFromComponent(appComponent.getNavigator()), Preconditions.checkNotNullFromComponent(appComponent.getSearchSession()), Preconditions.checkNotNullFromComponent(appComponent.getLogger()), Preconditions.checkNotNullFromComponent(appComponent.getLocalizationSettingProvider()), Preconditions.checkNotNullFromComponent(appComponent.getDateMapper()));
    }

    /**
     * Returns a new ProfileInteractorImpl per call. profileInteractor() exposes it without
     * caching, so two calls yield two instances.
     */
    private ProfileInteractorImpl profileInteractorImpl() {
      return new ProfileInteractorImpl(Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(appComponent.getAccount()), Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()));
    }

    /**
     * Combines the account repository with the account status storage. A fresh instance is made
     * per call and backs accountStatusProvider().
     */
    private AccountStatusProviderImpl accountStatusProviderImpl() {
      return new AccountStatusProviderImpl(Preconditions.checkNotNullFromComponent(appComponent.getAccount()), Preconditions.checkNotNullFromComponent(appComponent.getAccountStatusStorage()));
    }

    /**
     * Used only as the last constructor argument of searchSubscriptionPresenter(). It is rebuilt
     * each time that presenter is built.
     */
    private PriceAlertsMapper priceAlertsMapper() {
      return new PriceAlertsMapper(Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository()), Preconditions.checkNotNullFromComponent(appComponent.getLocalizationFlowProvider()), Preconditions.checkNotNullFromComponent(appComponent.getSearchSession()));
    }

    /**
     * Mixes fresh and cached inputs. The Activity and the app-level getters are passed as they
     * are, while searchSubscriptionSessionProvider and analyticsTrackerProvider return the single
     * objects that cases 4 and 5 built the first time either was asked for.
     */
    private LinkActionHandler linkActionHandler() {
      return new LinkActionHandler(activity, Preconditions.checkNotNullFromComponent(appComponent.getLogger()), Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkConfig()), searchSubscriptionSessionProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getLocaleResources()), Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkAnalytics()), analyticsTrackerProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getCountryRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
    }

    /**
     * Builds a whole new handler tree on each call, including a new LinkActionHandler and
     * SearchDependencies. injectMainActivity calls it once per injection, so each injected
     * activity gets its own handler.
     */
    private AppLinkHandler appLinkHandler() {
      return new AppLinkHandler(activity, Preconditions.checkNotNullFromComponent(appComponent.getAccount()), Preconditions.checkNotNullFromComponent(appComponent.getLogger()), Preconditions.checkNotNullFromComponent(appComponent.getAppLog()), Preconditions.checkNotNullFromComponent(appComponent.getSearchHistory()), Preconditions.checkNotNullFromComponent(appComponent.getPassengerRepository()), Preconditions.checkNotNullFromComponent(appComponent.getPushTokenRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(appComponent.getNavigator()), linkActionHandler(), searchDependencies());
    }

    /**
     * Pairs the Activity with the app-level share config. A new launcher is returned to every
     * shareLauncher() caller.
     */
    private ShareLauncherImpl shareLauncherImpl() {
      return new ShareLauncherImpl(activity, Preconditions.checkNotNullFromComponent(appComponent.getShareConfig()));
    }

    /**
     * Only creates provider objects and builds no dependency, since no get() is called here. Each
     * DoubleCheck wrapper must be created after the raw field it wraps is assigned, otherwise it
     * would wrap null.
     */
    private void initialize(final AnalyticsInteractor appComponent,
        final ActivityModule activityScope, final Activity activityParam) {
      this.calreNoTrackerProvider = new SwitchingProvider<CalreNoTracker>(activityComponentImpl, 0);
      // dialogManager() returns this cached case-0 object. The unwrapped
      // calreNoTrackerProvider is not read anywhere else in this class.
      this.provideMainMenuUiProvider = DoubleCheck.provider((Provider) calreNoTrackerProvider);
      // Case 1 is wrapped directly with no raw field kept, so pdfRouter() always sees the one
      // PdfRouter produced on first use.
      this.providesUiProvider = DoubleCheck.provider(new SwitchingProvider<PdfRouter>(activityComponentImpl, 1));
      this.bookingRepositoryProvider = new SwitchingProvider<BookingRepository>(activityComponentImpl, 2);
      // Case 2 is cached. telmeRoRepository() returns the same object each time.
      this.telmeRoRepositoryProvider = DoubleCheck.provider((Provider) bookingRepositoryProvider);
      this.routerNavigatorProvider = new SwitchingProvider<RouterNavigator>(activityComponentImpl, 3);
      // rateAppRouter() receives the object case 3 builds as a RouterNavigator, cached once. The
      // raw cast means that object must also serve as a RateAppRouter.
      this.rateAppRouterProvider = DoubleCheck.provider((Provider) routerNavigatorProvider);
      this.calreNoProvider = new SwitchingProvider<CalreNo>(activityComponentImpl, 4);
      // Caches case 4. The first caller, whether a link handler, the presenter or
      // subscriptionListener(), triggers construction, and every later caller shares that object.
      this.searchSubscriptionSessionProvider = DoubleCheck.provider((Provider) calreNoProvider);
      this.notificationAnalyticsProvider = new SwitchingProvider<NotificationAnalytics>(activityComponentImpl, 5);
      // Caches case 5. Both analyticsTracker() and linkActionHandler() read through this wrapper.
      this.analyticsTrackerProvider = DoubleCheck.provider((Provider) notificationAnalyticsProvider);
      this.subscriptionRouterActionsProvider = new SwitchingProvider<SubscriptionRouterActions>(activityComponentImpl, 6);
      // Caches case 6 for searchFormState(), which builds its object around the app router.
      this.searchFormStateProvider = DoubleCheck.provider((Provider) subscriptionRouterActionsProvider);
      this.searchResultsAnalyticsProvider = new SwitchingProvider<SearchResultsAnalytics>(activityComponentImpl, 7);
      // Case 7 returns an app-level object rather than constructing one. The wrapper keeps the
      // first value returned, and later boosterCallback() calls do not ask the app component
      // again.
      this.booster_callbacks_BoosterCallbackProvider = DoubleCheck.provider((Provider) searchResultsAnalyticsProvider);
      this.routerBackActionProvider = new SwitchingProvider<RouterBackAction>(activityComponentImpl, 8);
      // Caches case 8 for backActionHandler().
      this.backActionHandlerProvider = DoubleCheck.provider((Provider) routerBackActionProvider);
      // Ids 9 to 13 stay unwrapped. How often their objects are built depends on how
      // injectMainActivity hands each provider to the activity.
      this.startupViewModelProvider = new SwitchingProvider<StartupViewModel>(activityComponentImpl, 9);
      this.navigationViewModelProvider = new SwitchingProvider<NavigationViewModel>(activityComponentImpl, 10);
      this.bannerViewModelProvider = new SwitchingProvider<MainBannerViewModel>(activityComponentImpl, 11);
      this.accountViewModelProvider = new SwitchingProvider<AccountViewModel>(activityComponentImpl, 12);
      this.sendAppLaunchViewModelProvider = new SwitchingProvider<SendAppLaunchViewModel>(activityComponentImpl, 13);
    }

    /**
     * The annotation allows callers to drop the returned instance, as inject() does. The same
     * object passed in is filled and returned.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      // Receives the raw provider, so every get() made from the activity side builds a new
      // StartupViewModel with ten app-level dependencies.
      ComponentSetters.setProvider(instance, startupViewModelProvider);
      // The app log and app info are passed as plain objects, resolved once at injection time.
      ComponentSetters.setHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppLog()));
      ComponentSetters.setEventSink(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppInfo()));
      // A fresh AppLinkHandler is built here for this injection.
      MainActivityInjector.injectDeepLinkHandler(instance, appLinkHandler());
      MainActivityInjector.injectAppRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()));
      MainActivityInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(appComponent.getLogger()));
      MainActivityInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.getFeatureFlags()));
      MainActivityInjector.injectLocalization(instance, Preconditions.checkNotNullFromComponent(appComponent.getLocalization()));
      MainActivityInjector.injectPaymentRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getPaymentRepository()));
      MainActivityInjector.injectFlags(instance, Preconditions.checkNotNullFromComponent(appComponent.getFlags()));
      // DoubleCheck.lazy makes a new Lazy per injection. Each Lazy builds its view model on the
      // first get() and then keeps it, so two inject calls on two activities get separate
      // instances.
      MainActivityInjector.injectPassengerProvider(instance, DoubleCheck.lazy(navigationViewModelProvider));
      MainActivityInjector.injectContactProvider(instance, DoubleCheck.lazy(bannerViewModelProvider));
      MainActivityInjector.injectPaymentProvider(instance, DoubleCheck.lazy(accountViewModelProvider));
      // Passed without a Lazy wrapper, so each get() yields a new SendAppLaunchViewModel.
      MainActivityInjector.injectReviewProvider(instance, sendAppLaunchViewModelProvider);
      // The deep-link parser comes from the app component and is checked non-null like the other
      // app-level values.
      MainActivityInjector.injectFeedbackHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkParser()));
      // These two values come from the ActivityModule rather than the app component, and each must
      // be non-null or injection throws.
      MainActivityInjector.injectActivityLauncher(instance, Preconditions.checkNotNullFromComponent(activityScope.getActivityLauncher()));
      MainActivityInjector.injectActivityConfig(instance, Preconditions.checkNotNullFromComponent(activityScope.getActivityConfig()));
      MainActivityInjector.injectBrandUseCase(instance, Preconditions.checkNotNullFromComponent(appComponent.getBrandUseCase()));
      MainActivityInjector.injectLocalizationFlow(instance, Preconditions.checkNotNullFromComponent(appComponent.getLocalizationFlowProvider()));
      return instance;
    }

    /**
     * Despite its name, builds a MainFlowNavigator over the app router, anew per call.
     * itineraryNavigationService() exposes it as the interface type.
     */
    private MainFlowNavigator itineraryNavigationServiceImpl() {
      return new MainFlowNavigator(Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()));
    }

    /**
     * Ten inputs: nine app-level getters plus the shared case-4 object, with a freshly built
     * PriceAlertsMapper last. No caching here, so dataProvider() builds a new presenter every
     * time.
     */
    private SearchSubscriptionPresenter searchSubscriptionPresenter() {
      return new SearchSubscriptionPresenter(Preconditions.checkNotNullFromComponent(appComponent.getSearchSession()), Preconditions.checkNotNullFromComponent(appComponent.getAccount()), searchSubscriptionSessionProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getLocaleResources()), Preconditions.checkNotNullFromComponent(appComponent.getPriceAlertsStorage()), Preconditions.checkNotNullFromComponent(appComponent.getPassengerRepository()), Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(appComponent.getSearchHistory()), Preconditions.checkNotNullFromComponent(appComponent.getTravelersRepository()), priceAlertsMapper());
    }

    /**
     * Built from the search API and the localization setting provider, anew per featureAnalytics()
     * call.
     */
    private FeatureAnalyticsImpl featureAnalyticsImpl() {
      return new FeatureAnalyticsImpl(Preconditions.checkNotNullFromComponent(appComponent.getSearchApi()), Preconditions.checkNotNullFromComponent(appComponent.getLocalizationSettingProvider()));
    }

    /**
     * Like most accessors below, this only forwards to appComponent and adds a non-null check.
     * This class caches none of these values, so object identity across calls is whatever the app
     * component provides.
     */
    @Override
    public SettingsRepository settingsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository());
    }

    @Override
    public OrderRepository getOrderRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getOrderRepository());
    }

    @Override
    public ExperimentsRepository getExperimentsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getExperimentsRepository());
    }

    @Override
    public PriceAlertsInteractor getPriceAlertsInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPriceAlertsInteractor());
    }

    @Override
    public CardRepository getCardRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCardRepository());
    }

    @Override
    public PromoCodeRepository getPromoCodeRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPromoCodeRepository());
    }

    @Override
    public GetBrandUseCase getBrandUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBrandUseCase());
    }

    @Override
    public PromoInteractor getPromoInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPromoInteractor());
    }

    /**
     * The parameter shadows the activity field. The instance passed in is filled, not the Activity
     * given to create().
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public PassengerRepository getPassengerRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerRepository());
    }

    @Override
    public HotelsRepository getHotelsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getHotelsRepository());
    }

    /**
     * Returns the case-3 object cached on first use.
     */
    @Override
    public RateAppRouter rateAppRouter() {
      return rateAppRouterProvider.get();
    }

    @Override
    public InsuranceRepository getInsuranceRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getInsuranceRepository());
    }

    /**
     * Returns the case-8 object cached on first use.
     */
    @Override
    public BackActionHandler backActionHandler() {
      return backActionHandlerProvider.get();
    }

    @Override
    public SupportChatNavigator getSupportChatNavigator() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSupportChatNavigator());
    }

    /**
     * Returns the case-6 object cached on first use.
     */
    @Override
    public SearchFormState searchFormState() {
      return searchFormStateProvider.get();
    }

    @Override
    public ExperimentsSource getExperimentsSource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getExperimentsSource());
    }

    /**
     * Forwards to the same getter as getPassengerRepository().
     */
    @Override
    public PassengerRepository passengerRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerRepository());
    }

    @Override
    public PassengerValidator getPassengerValidator() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerValidator());
    }

    @Override
    public UtmParamsManager getUtmParamsManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUtmParamsManager());
    }

    @Override
    public LocalizationFlowProvider localizationFlowProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocalizationFlowProvider());
    }

    @Override
    public ExperimentsUpdater getExperimentsUpdater() {
      return Preconditions.checkNotNullFromComponent(appComponent.getExperimentsUpdater());
    }

    @Override
    public ReviewPromptManager getReviewPromptManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.getReviewPromptManager());
    }

    /**
     * Not cached, so each call returns a new ProfileInteractorImpl.
     */
    @Override
    public ProfileInteractor profileInteractor() {
      return profileInteractorImpl();
    }

    @Override
    public PassengerStorage passengerStorage() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerStorage());
    }

    /**
     * Served by the case-1 wrapper, so repeated calls return one PdfRouter.
     */
    @Override
    public PdfRouter pdfRouter() {
      return providesUiProvider.get();
    }

    @Override
    public TripRepository getTripRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getTripRepository());
    }

    @Override
    public ExperimentsCache getExperimentsCache() {
      return Preconditions.checkNotNullFromComponent(appComponent.getExperimentsCache());
    }

    @Override
    public SearchHistory getSearchHistory() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSearchHistory());
    }

    @Override
    public NotificationsRepository getNotificationsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNotificationsRepository());
    }

    @Override
    public PassengerFormatter getPassengerFormatter() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerFormatter());
    }

    @Override
    public RefundRepository getRefundRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRefundRepository());
    }

    @Override
    public NotificationsSettings getNotificationsSettings() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNotificationsSettings());
    }

    /**
     * Returns the case-2 object through the wrapper mentioned above.
     */
    @Override
    public TelmeRoRepository telmeRoRepository() {
      return telmeRoRepositoryProvider.get();
    }

    @Override
    public PromoStorage getPromoStorage() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPromoStorage());
    }

    @Override
    public PassengerDocumentsRepository getPassengerDocumentsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerDocumentsRepository());
    }

    @Override
    public LoyaltyRepository getLoyaltyRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLoyaltyRepository());
    }

    @Override
    public AuthRepository getAuthRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
    }

    /**
     * The same object that link handlers and the subscription presenter receive.
     */
    @Override
    public SubscriptionListener subscriptionListener() {
      return searchSubscriptionSessionProvider.get();
    }

    @Override
    public WebViewRouter getWebViewRouter() {
      return Preconditions.checkNotNullFromComponent(appComponent.getWebViewRouter());
    }

    /**
     * Shares the cached case-5 object with linkActionHandler().
     */
    @Override
    public AnalyticsTracker analyticsTracker() {
      return analyticsTrackerProvider.get();
    }

    @Override
    public AirportsRepository getAirportsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAirportsRepository());
    }

    @Override
    public DateMapper getDateMapper() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDateMapper());
    }

    @Override
    public AnalyticsAware getAnalyticsAware() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsAware());
    }

    @Override
    public BaggageRepository getBaggageRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaggageRepository());
    }

    @Override
    public CountryRepository getCountryRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCountryRepository());
    }

    @Override
    public ItineraryAnalytics getItineraryAnalytics() {
      return Preconditions.checkNotNullFromComponent(appComponent.getItineraryAnalytics());
    }

    @Override
    public SessionRepository getSessionRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionRepository());
    }

    @Override
    public SeatMapRepository getSeatMapRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSeatMapRepository());
    }

    /**
     * Calls the static provide method directly, with no factory instance and no caching in this
     * class, so every call runs UiModule.provideStaticTexts again with the app's FeatureApi.
     */
    @Override
    public RemoteConfigSource remoteConfigSource() {
      return ProvidesCoroutineFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.getFeatureApi()));
    }

    @Override
    public CheckoutRepository getCheckoutRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCheckoutRepository());
    }

    @Override
    public AirportsSource getAirportsSource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAirportsSource());
    }

    @Override
    public CardStorage getCardStorage() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCardStorage());
    }

    @Override
    public RailwaysRepository getRailwaysRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRailwaysRepository());
    }

    @Override
    public PassengerInteractor getPassengerInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerInteractor());
    }

    @Override
    public LocalizationSettingProvider getLocalizationSettingProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocalizationSettingProvider());
    }

    @Override
    public CheckoutInteractor getCheckoutInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCheckoutInteractor());
    }

    @Override
    public AppRouter getAppRouter() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppRouter());
    }

    @Override
    public CheckoutNavigator getCheckoutNavigator() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCheckoutNavigator());
    }

    @Override
    public LocaleResources getLocaleResources() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocaleResources());
    }

    @Override
    public PriceAlertsStorage getPriceAlertsStorage() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPriceAlertsStorage());
    }

    @Override
    public PassengerAnalytics getPassengerAnalytics() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerAnalytics());
    }

    @Override
    public PassengerStorage getPassengerStorage() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerStorage());
    }

    @Override
    public BannerRepository getBannerRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBannerRepository());
    }

    /**
     * settingsRepository(), settingsStore() and this method all forward to one app component
     * getter.
     */
    @Override
    public SettingsRepository getSettingsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository());
    }

    @Override
    public NotificationsPermission getNotificationsPermission() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNotificationsPermission());
    }

    @Override
    public Logger getLogger() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
    }

    @Override
    public RailwaysInteractor getRailwaysInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRailwaysInteractor());
    }

    @Override
    public RatingRepository getRatingRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRatingRepository());
    }

    @Override
    public FennoRexRepository getFennoRexRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFennoRexRepository());
    }

    @Override
    public AppInfo appInfo() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppInfo());
    }

    @Override
    public SubscriptionRepository getSubscriptionRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSubscriptionRepository());
    }

    @Override
    public AccountRepository getAccount() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccount());
    }

    @Override
    public GetBrandUseCase brandUseCase() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBrandUseCase());
    }

    @Override
    public CurrencyRepository getCurrencyRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCurrencyRepository());
    }

    @Override
    public CartRepository getCartRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCartRepository());
    }

    /**
     * Returns the first value case 7 obtained from the app component.
     */
    @Override
    public BoosterCallback boosterCallback() {
      return booster_callbacks_BoosterCallbackProvider.get();
    }

    @Override
    public OffersRepository getOffersRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getOffersRepository());
    }

    @Override
    public SearchSession getSearchSession() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSearchSession());
    }

    @Override
    public WidgetUpdater getWidgetUpdater() {
      return Preconditions.checkNotNullFromComponent(appComponent.getWidgetUpdater());
    }

    @Override
    public OnboardingRepository getOnboardingRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getOnboardingRepository());
    }

    @Override
    public Application getApplication() {
      return Preconditions.checkNotNullFromComponent(appComponent.getApplication());
    }

    @Override
    public AppActionProvider getAppActionProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppActionProvider());
    }

    @Override
    public DialogManager dialogManager() {
      return provideMainMenuUiProvider.get();
    }

    @Override
    public SocialAuthRepository getSocialAuthRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSocialAuthRepository());
    }

    @Override
    public FaqRepository getFaqRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFaqRepository());
    }

    @Override
    public LocalizationFlowProvider getLocalizationFlowProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocalizationFlowProvider());
    }

    /**
     * A null version name from the app component causes a NullPointerException here instead of a
     * null return.
     */
    @Override
    public String getAppVersionName() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppVersionName());
    }

    @Override
    public PriceAlertsRepository getPriceAlertsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPriceAlertsRepository());
    }

    @Override
    public Navigator getNavigator() {
      return Preconditions.checkNotNullFromComponent(appComponent.getNavigator());
    }

    @Override
    public AccountSettings getAccountSettings() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountSettings());
    }

    @Override
    public CatalogRepository getCatalogRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCatalogRepository());
    }

    @Override
    public SettingsRepository settingsStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSettingsRepository());
    }

    @Override
    public AuthInteractor getAuthInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthInteractor());
    }

    /**
     * A third accessor over getPassengerStorage(), alongside passengerStorage().
     */
    @Override
    public PassengerStorage passengerStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerStorage());
    }

    @Override
    public AppLog getAppLog() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppLog());
    }

    @Override
    public HotelsSearchInteractor getHotelsSearchInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getHotelsSearchInteractor());
    }

    @Override
    public AppInfo getAppInfo() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppInfo());
    }

    @Override
    public PassengerMapper getPassengerMapper() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPassengerMapper());
    }

    @Override
    public BannerProvider getBannerProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBannerProvider());
    }

    @Override
    public SearchParamsStore getSearchParamsStore() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSearchParamsStore());
    }

    @Override
    public HotelsNavigator getHotelsNavigator() {
      return Preconditions.checkNotNullFromComponent(appComponent.getHotelsNavigator());
    }

    @Override
    public PriceAlertsNotifier getPriceAlertsNotifier() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPriceAlertsNotifier());
    }

    @Override
    public MainTabsRepository getMainTabsRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMainTabsRepository());
    }

    /**
     * Each call builds a new SearchSubscriptionPresenter with its own PriceAlertsMapper, then
     * passes it through ProvidesPaymentsFactory.provide, which rejects a null result.
     */
    @Override
    public DataProvider dataProvider() {
      return ProvidesPaymentsFactory.provide(searchSubscriptionPresenter());
    }

    @Override
    public RateAppRepository getRateAppRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRateAppRepository());
    }

    @Override
    public LocalizationSettingsUpdater getLocalizationSettingsUpdater() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocalizationSettingsUpdater());
    }

    @Override
    public TravelersRepository getTravelersRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getTravelersRepository());
    }

    @Override
    public CatalogSource getCatalogSource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCatalogSource());
    }

    /**
     * Returns a new ShareLauncherImpl bound to this component's Activity on each call.
     */
    @Override
    public ShareLauncher shareLauncher() {
      return shareLauncherImpl();
    }

    @Override
    public AirportsCache getAirportsCache() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAirportsCache());
    }

    @Override
    public AppUpdateManager getAppUpdateManager() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppUpdateManager());
    }

    /**
     * Builds the screen router from the app router through ScreenRouterModule on every call, with
     * no caching in this class.
     */
    @Override
    public ScreenRouter screenRouter() {
      return ScreenRouterModule.provideScreenRouter(Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()));
    }

    @Override
    public AccountLinksRepository getAccountLinksRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountLinksRepository());
    }

    /**
     * Returns a new FeatureAnalyticsImpl on each call.
     */
    @Override
    public FeatureAnalytics featureAnalytics() {
      return featureAnalyticsImpl();
    }

    @Override
    public AppRouter appRouter() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppRouter());
    }

    @Override
    public RateAppSettings getRateAppSettings() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRateAppSettings());
    }

    @Override
    public SupportChatProvider getSupportChatProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSupportChatProvider());
    }

    /**
     * Goes through the static ProvidesBrowserFactory.provide with the app router on every call.
     */
    @Override
    public BrowserLauncher browserLauncher() {
      return ProvidesBrowserFactory.provide(Preconditions.checkNotNullFromComponent(appComponent.getAppRouter()));
    }

    @Override
    public EventTracker getTracker() {
      return Preconditions.checkNotNullFromComponent(appComponent.getTracker());
    }

    @Override
    public CheckoutAnalytics getCheckoutAnalytics() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCheckoutAnalytics());
    }

    /**
     * Returns a fresh MainFlowNavigator from the helper above.
     */
    @Override
    public ItineraryNavigationService itineraryNavigationService() {
      return itineraryNavigationServiceImpl();
    }

    @Override
    public LocaleManager getLocalization() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocalization());
    }

    @Override
    public FennoRexInteractor getFennoRexInteractor() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFennoRexInteractor());
    }

    @Override
    public TripStateProvider getTripStateProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getTripStateProvider());
    }

    /**
     * Returns a fresh AccountStatusProviderImpl on each call.
     */
    @Override
    public AccountStatusProvider accountStatusProvider() {
      return accountStatusProviderImpl();
    }

    // Builds the binding selected by id each time get() is called.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Used only to reach appComponent when get() runs.
       */
      private final ActivityComponentImpl activityComponentImpl;

      /**
       * Selects the switch case. Valid values are 0 to 13, matching the ids given in initialize().
       */
      private final int id;

      SwitchingProvider(ActivityComponentImpl activityComponentImpl, int id) {
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      /**
       * The cast to T is unchecked because of erasure, so a type mismatch would surface at the
       * caller's assignment rather than inside this method.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // For example, id 0 reads the search API and app info, then builds a CalreNoTracker.
          // Through its DoubleCheck wrapper, this happens only once per component.
          return (T) new CalreNoTracker(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getSearchApi()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppInfo()));

          case 1:
          return (T) ProvidesUiFactory.provide(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppRouter()));

          case 2:
          return (T) new BookingRepository(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppRouter()));

          case 3:
          return (T) new RouterNavigator(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppRouter()));

          case 4:
          return (T) new CalreNo(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAccount()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getSearchApi()));

          case 5:
          return (T) new NotificationAnalytics(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getSearchApi()));

          case 6:
          return (T) new SubscriptionRouterActions(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppRouter()));

          case 7:
          // Returns an existing app-level object rather than constructing one.
          return (T) Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getSearchResultsAnalytics());

          case 8:
          return (T) new RouterBackAction(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppRouter()));

          case 9:
          // The ten dependencies are read at call time, so each StartupViewModel sees the app
          // component's current values.
          return (T) new StartupViewModel(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getUpdater()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAccount()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppRouter()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getLogger()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getTracker()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getFlags()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getRemoteConfig()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getLocalizationState()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getCountryCache()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getLocaleResources()));

          case 10:
          return (T) new NavigationViewModel(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAppRouter()));

          case 11:
          return (T) new MainBannerViewModel(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getCommonPreferences()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getNotifications2()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getSessionProvider()), Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getLocalizationSettingProvider()));

          case 12:
          // Like case 7, this hands back an app-level object instead of building one, but it is
          // not cached here, so each get() asks the app component again.
          return (T) Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getAbTestProvider());

          case 13:
          return (T) new SendAppLaunchViewModel(Preconditions.checkNotNullFromComponent(activityComponentImpl.appComponent.getRouter3()));

          // Any id outside 0 to 13 fails fast with the bad id in the AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
