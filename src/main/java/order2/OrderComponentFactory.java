/*
 * Builds the OrderComponent that supplies the order screens' view models, presenters and the
 * RefundPresenter factory from one OrderDependencies and one OrderScreenParams. Most public
 * getters build a new object graph on every call through the private create helpers, which also
 * return fresh instances each time, so no mapper is shared between two getters or two calls. Three
 * bindings are cached per component: the refund presenter factory through SingleCheck, and the
 * baggage and online registration view models through DoubleCheck, each made by ProviderImpl.get()
 * on first use. Dependency values are null-checked when they are used, not when the component is
 * created.
 */
package order2;

import additionalservices.ui.mapper.AdditionalServicesItemMapper;
import additionalservices.ui.mapper.AddonServiceWithVehicleMapper;
import additionalservices.ui.mapper.AddonTypeMapper;
import additionalservices.ui.mapper.BaggageServiceMapper;
import additionalservices.ui.mapper.RailwaySeatMapper;
import app.booking.bonus.BonusesViewModel;
import app.ticket.model.OrderChangesPresenter;
import ordermodule.OrderChangesApiModule;
import oblavo.mapper.OblavoMapper;
import kotlin.Unit;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import kotlin.jvm.functions.Function0;
import javax.inject.Provider;
import booking.issuing.InsuranceMapper;
import booking.issuing.IssueOrderUseCase;
import booking.issuing.IssuingOrderMapper;
import app.payment.PaymentMethodViewModel;
import app.payment.PaymentViewModel;
import app.oblavo.BaggageViewModel;
import app.oblavo.SupportPresenter;
import app.oblavo.NotificationsViewModel;
import app.oblavo.OnlineRegViewModel;
import app.oblavo.RefundPresenter;
import app.booking.pricing.AdditionalServicesMapper;
import app.booking.pricing.AgreementRulesResolver;
import app.booking.pricing.AgreementTextMapper;
import app.booking.pricing.BaggageItemMapper;
import app.booking.pricing.BonusPriceMapper;
import app.booking.pricing.MarkupMapper;
import app.booking.pricing.MealOptionMapper;
import app.booking.pricing.OrderSummaryMapper;
import app.booking.pricing.AirPassengerUiMapper;
import app.booking.pricing.PassengerSummaryMapper;
import app.booking.pricing.ItineraryBuilder;
import app.booking.pricing.PromoDiscountMapper;
import app.booking.pricing.QuoteMapper;
import app.booking.pricing.RailwayOrderItemsMapper;
import app.booking.pricing.RailwayPassengerUiMapper;
import app.booking.pricing.RubPriceFormatter;
import app.booking.pricing.SeatOptionMapper;
import app.booking.pricing.ServiceListMapper;
import app.booking.pricing.TariffOptionMapper2;
import pushsettings.ui.PushSettingsViewModel;
import zendario.AirlineNamesProvider;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public final class OrderComponentFactory {

  public static OrderComponent.OrderComponentFactory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements OrderComponent.OrderComponentFactory {

    @Override
    public OrderComponent create(OrderDependencies orderDependencies,
        OrderScreenParams orderViewModelArgs) {
      // Both arguments are checked before the component exists, so a null one throws here instead
      // of on first use.
      Preconditions.checkNotNull(orderDependencies);
      Preconditions.checkNotNull(orderViewModelArgs);
      return new ComponentImpl(orderDependencies, orderViewModelArgs);
    }
  }

  private static final class ComponentImpl implements OrderComponent {
    private Provider<RefundPresenter.RefundPresenterFactory> receiptViewModelFactoryProvider;
    private Provider<BaggageViewModel> baggageViewModelProvider;
    private Provider<OnlineRegViewModel> onlineRegViewModelProvider;
    /**
     * Kept unchanged and passed as the first argument to every OrderViewModel.
     */
    private final OrderScreenParams viewModelArgs;
    private final OrderDependencies config;
    /**
     * Always this; handed to each ProviderImpl in initialize as its owner.
     */
    private final ComponentImpl self;

    private ComponentImpl(OrderDependencies orderDependencies, OrderScreenParams orderViewModelArgs) {
      this.self = this;
      this.config = orderDependencies;
      this.viewModelArgs = orderViewModelArgs;
      initialize(orderDependencies, orderViewModelArgs);
    }

    /**
     * Each call wraps its own new MarkupMapper.
     */
    private QuoteMapper createQuoteMapper() {
      return new QuoteMapper(new MarkupMapper());
    }

    private TariffOptionMapper2 createTariffOptionMapper() {
      return new TariffOptionMapper2(Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
    }

    /**
     * Builds its own AddonServiceWithVehicleMapper and BaggageServiceMapper on every call;
     * createPassengerSummaryMapper is its only caller.
     */
    private AdditionalServicesItemMapper createAdditionalServicesItemMapper() {
      return new AdditionalServicesItemMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          createAddonServiceWithVehicleMapper(),
          createBaggageServiceMapper());
    }

    private ServiceListMapper createServiceListMapper() {
      return new ServiceListMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
    }

    /**
     * Lets ProviderImpl, including its anonymous refund factory, read the dependencies at get() or
     * create() time.
     */
    static OrderDependencies getDependencies(ComponentImpl componentImpl) {
      return componentImpl.config;
    }

    /**
     * Static so ProviderImpl can reach it. Each call returns a new AirlineNamesProvider.
     */
    static AirlineNamesProvider getRegistrationTracker(ComponentImpl componentImpl) {
      return componentImpl.createRegistrationTracker();
    }

    private SeatOptionMapper createSeatOptionMapper() {
      return new SeatOptionMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
    }

    /**
     * Called only from getAnalyticsTracker; it reads the analytics tracker and network config at
     * that moment.
     */
    private BonusPriceMapper createBonusPriceMapper() {
      return new BonusPriceMapper(Preconditions.checkNotNullFromComponent(this.config.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(this.config.getNetworkConfig()));
    }

    /**
     * Reads the resource provider and search session when called, so a null from either throws
     * while getReviewTracker builds its view model.
     */
    private IssueOrderUseCase createIssueOrderUseCase() {
      return new IssueOrderUseCase(Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(this.config.getSearchSession()));
    }

    private BaggageItemMapper createBaggageItemMapper() {
      return new BaggageItemMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
    }

    /**
     * One call passes nine arguments, seven of them built here. This includes a fresh
     * RailwaySeatMapper and an AdditionalServicesMapper with its own
     * AddonServiceWithVehicleMapper.
     */
    private RailwayOrderItemsMapper createRailwayOrderItemsMapper() {
      return new RailwayOrderItemsMapper(createTariffOptionMapper(),
          createBaggageItemMapper(),
          createSeatOptionMapper(),
          createMealOptionMapper(),
          Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          Preconditions.checkNotNullFromComponent(this.config.getTicketMapper()),
          createOrderItemsFactory(),
          createServiceListMapper(),
          createAdditionalServicesMapper());
    }

    private PromoDiscountMapper createPromoDiscountMapper() {
      return new PromoDiscountMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          Preconditions.checkNotNullFromComponent(this.config.getNetworkConfig()));
    }

    /**
     * Reached only through getRegistrationTracker in ProviderImpl case 4, and that result is
     * cached by DoubleCheck, so one AirlineNamesProvider is made per component.
     */
    private AirlineNamesProvider createRegistrationTracker() {
      return new AirlineNamesProvider(Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(this.config.getAnalyticsTracker()));
    }

    private InsuranceMapper createInsuranceMapper() {
      return new InsuranceMapper(Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()));
    }

    /**
     * Makes its own RailwaySeatMapper, so nothing is shared with createRailwayOrderItemsMapper.
     */
    private IssuingOrderMapper createIssuingOrderMapper() {
      return new IssuingOrderMapper(Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()),
          createQuoteMapper(),
          createOrderItemsFactory());
    }

    private AddonServiceWithVehicleMapper createAddonServiceWithVehicleMapper() {
      return new AddonServiceWithVehicleMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          new AddonTypeMapper());
    }

    private BaggageServiceMapper createBaggageServiceMapper() {
      return new BaggageServiceMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
    }

    /**
     * Its AddonServiceWithVehicleMapper is separate from the one inside any
     * AdditionalServicesItemMapper.
     */
    private AdditionalServicesMapper createAdditionalServicesMapper() {
      return new AdditionalServicesMapper(createAddonServiceWithVehicleMapper());
    }

    /**
     * Ids: 0 refund presenter factory, 3 baggage, 4 online registration. Providers are looked up
     * only inside get().
     */
    private void initialize(OrderDependencies orderDependencies, OrderScreenParams orderViewModelArgs) {
      // SingleCheck caches the first factory but does not lock, so threads racing on the first
      // getPaymentFactory call may each build one; the anonymous factory has no fields of its own.
      this.receiptViewModelFactoryProvider =
          SingleCheck.provider(new ProviderImpl<>(this.self, 0));
      // DoubleCheck locks on the first get, so the BaggageViewModel is built once per component
      // even across threads.
      this.baggageViewModelProvider =
          DoubleCheck.provider(new ProviderImpl<>(this.self, 3));
      this.onlineRegViewModelProvider =
          DoubleCheck.provider(new ProviderImpl<>(this.self, 4));
    }

    /**
     * The annotation lets bindArguments drop the returned fragment, which is returned only so a
     * caller can chain.
     */
    @CanIgnoreReturnValue
    private OrderFragment injectOrderFragment(OrderFragment fragment) {
      // The value from getNavigator fills the fragment's PriceFormatter field; a null value throws
      // before FieldInjector touches the fragment.
      FieldInjector.inject(fragment, Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
      return fragment;
    }

    private OrderSummaryMapper createOrderSummaryMapper() {
      return new OrderSummaryMapper(Preconditions.checkNotNullFromComponent(this.config.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(this.config.getNetworkConfig()));
    }

    private AgreementTextMapper createAgreementTextMapper() {
      return new AgreementTextMapper(Preconditions.checkNotNullFromComponent(this.config.getRemoteConfig()));
    }

    private AirPassengerUiMapper createPassengerPriceMapper() {
      return new AirPassengerUiMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
    }

    /**
     * Takes six arguments, four of them built here; the AdditionalServicesItemMapper brings its
     * own sub-mappers, and PromoDiscountMapper reads the navigator and network config.
     */
    private PassengerSummaryMapper createPassengerSummaryMapper() {
      return new PassengerSummaryMapper(createPassengerPriceMapper(),
          createRailwayPassengerUiMapper(),
          createAdditionalServicesItemMapper(),
          Preconditions.checkNotNullFromComponent(this.config.getRemoteConfig()),
          Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          createPromoDiscountMapper());
    }

    private RailwayPassengerUiMapper createRailwayPassengerUiMapper() {
      return new RailwayPassengerUiMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          Preconditions.checkNotNullFromComponent(this.config.getTicketMapper()));
    }

    private MealOptionMapper createMealOptionMapper() {
      return new MealOptionMapper(Preconditions.checkNotNullFromComponent(this.config.getNavigator()));
    }

    /**
     * Used only by getReviewTracker, with a new instance each call.
     */
    private RubPriceFormatter createRubPriceFormatter() {
      return new RubPriceFormatter(Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          Preconditions.checkNotNullFromComponent(this.config.getNetworkConfig()));
    }

    /**
     * Each call returns a new RailwaySeatMapper built from the loyalty service and billing
     * repository.
     */
    private RailwaySeatMapper createOrderItemsFactory() {
      return new RailwaySeatMapper(Preconditions.checkNotNullFromComponent(this.config.getLoyaltyService()),
          Preconditions.checkNotNullFromComponent(this.config.getBillingRepository()));
    }

    /**
     * The push settings view model is one of the dependencies, handed out as it is.
     */
    @Override
    public PushSettingsViewModel getPriceCalculatorProvider() {
      // The value comes straight from getErrorReporter; a null value throws instead of being
      // returned.
      return Preconditions.checkNotNullFromComponent(this.config.getErrorReporter());
    }

    /**
     * Every call builds a new OrderViewModel.
     */
    @Override
    public OrderViewModel getOrderRouter() {
      // The seven OrderChangesPresenter arguments, and the values given to
      // OrderChangesApiModule.provide, are passed without null checks, so a null from those
      // getters reaches the constructors as null; the remaining getters, including OblavoMapper's
      // two, are checked.
      return new OrderViewModel(this.viewModelArgs,
          new OrderChangesPresenter(this.config.getAccount(),
              OrderChangesApiModule.provide(this.config.getClock(), this.config.getPassengerValidator()),
              this.config.getAnalyticsTracker(), this.config.getNotificationService(), this.config.getStorage(),
              this.config.getRemoteConfig(), this.config.getJsonConfig()),
          Preconditions.checkNotNullFromComponent(this.config.getPromoCodeService()),
          Preconditions.checkNotNullFromComponent(this.config.getStorage()),
          Preconditions.checkNotNullFromComponent(this.config.getSessionStore()),
          new OblavoMapper(Preconditions.checkNotNullFromComponent(this.config.getDateFormatter2()),
              Preconditions.checkNotNullFromComponent(this.config.getCartRepository2())),
          Preconditions.checkNotNullFromComponent(this.config.getCheckoutTracker()),
          Preconditions.checkNotNullFromComponent(this.config.getPostsaleOffers()),
          Preconditions.checkNotNullFromComponent(this.config.getPaymentGateway()),
          Preconditions.checkNotNullFromComponent(this.config.getLocaleProvider()),
          Preconditions.checkNotNullFromComponent(this.config.getRemoteConfig()),
          Preconditions.checkNotNullFromComponent(this.config.getAnalyticsTracker()),
          Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()));
    }

    /**
     * Returns a factory rather than a view model, because each RefundPresenter needs a callback
     * supplied by the caller.
     */
    @Override
    public RefundPresenter.RefundPresenterFactory getPaymentFactory() {
      return this.receiptViewModelFactoryProvider.get();
    }

    @Override
    public void bindArguments(OrderFragment fragment) {
      // Only field injection happens here; calling it again on the same fragment overwrites the
      // field.
      injectOrderFragment(fragment);
    }

    @Override
    public PaymentViewModel getTicketPresenter() {
      // Uses nine checked dependency values and no helpers, and each call gives a new
      // PaymentViewModel.
      return new PaymentViewModel(Preconditions.checkNotNullFromComponent(this.config.getAccount()),
          Preconditions.checkNotNullFromComponent(this.config.getStorage()),
          Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(this.config.getPaymentGateway()),
          Preconditions.checkNotNullFromComponent(this.config.getOfferRepository()),
          Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          Preconditions.checkNotNullFromComponent(this.config.getFlightSearchRepository()),
          Preconditions.checkNotNullFromComponent(this.config.getPaymentRepository()),
          Preconditions.checkNotNullFromComponent(this.config.getNetworkConfig()));
    }

    @Override
    public SupportPresenter getDiscountInteractor() {
      // Each call builds a new SupportPresenter from four checked dependencies.
      return new SupportPresenter(Preconditions.checkNotNullFromComponent(this.config.getNetworkClient3()),
          Preconditions.checkNotNullFromComponent(this.config.getPaymentGateway()),
          Preconditions.checkNotNullFromComponent(this.config.getStorage()),
          Preconditions.checkNotNullFromComponent(this.config.getAnalyticsTracker()));
    }

    @Override
    public PaymentMethodViewModel getBookingRepository() {
      // Each call builds a new instance; getSearchHistory and getSessionTimer are read only by
      // this getter.
      return new PaymentMethodViewModel(Preconditions.checkNotNullFromComponent(this.config.getStorage()),
          Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(this.config.getSearchHistory()),
          Preconditions.checkNotNullFromComponent(this.config.getPaymentGateway()),
          Preconditions.checkNotNullFromComponent(this.config.getSessionTimer()));
    }

    @Override
    public NotificationsViewModel getSeatMapProvider() {
      // getPriceFormatter is read only by this getter, and each call builds a new
      // NotificationsViewModel.
      return new NotificationsViewModel(Preconditions.checkNotNullFromComponent(this.config.getAccount()),
          Preconditions.checkNotNullFromComponent(this.config.getPriceFormatter()),
          Preconditions.checkNotNullFromComponent(this.config.getNetworkConfig()),
          Preconditions.checkNotNullFromComponent(this.config.getAnalyticsTracker()));
    }

    @Override
    public BonusesViewModel getAnalyticsTracker() {
      // Each call builds a full RailwayOrderItemsMapper graph and a BonusPriceMapper, so two calls
      // share no mapper, only the dependency values.
      return new BonusesViewModel(Preconditions.checkNotNullFromComponent(this.config.getResourceProvider()),
          Preconditions.checkNotNullFromComponent(this.config.getPaymentGateway()),
          Preconditions.checkNotNullFromComponent(this.config.getStorage()),
          Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          createRailwayOrderItemsMapper(),
          createBonusPriceMapper(),
          Preconditions.checkNotNullFromComponent(this.config.getCheckoutTracker()));
    }

    @Override
    public BaggageViewModel getOblavoNavigator() {
      // Returns the same BaggageViewModel on every call within one component, built at the first
      // call from the currency formatter and storage.
      return this.baggageViewModelProvider.get();
    }

    @Override
    public app.booking.bonus.PaymentViewModel getReviewTracker() {
      // Takes fifteen arguments, nine of them built here, including the PassengerSummaryMapper
      // graph and the QuoteMapper and RailwaySeatMapper inside IssuingOrderMapper; nothing is
      // cached, so each call rebuilds them all. The fully qualified name keeps it apart from the
      // imported app.payment.PaymentViewModel that getTicketPresenter returns.
      return new app.booking.bonus.PaymentViewModel(createIssuingOrderMapper(),
          Preconditions.checkNotNullFromComponent(this.config.getPaymentGateway()),
          createInsuranceMapper(),
          Preconditions.checkNotNullFromComponent(this.config.getStorage()),
          createRubPriceFormatter(),
          Preconditions.checkNotNullFromComponent(this.config.getNavigator()),
          createOrderSummaryMapper(),
          new AgreementRulesResolver(),
          createAgreementTextMapper(),
          Preconditions.checkNotNullFromComponent(this.config.getRemoteConfig()),
          new ItineraryBuilder(),
          createPassengerSummaryMapper(),
          createIssueOrderUseCase(),
          Preconditions.checkNotNullFromComponent(this.config.getCheckoutTracker()),
          Preconditions.checkNotNullFromComponent(this.config.getAnalyticsTracker()));
    }

    @Override
    public OnlineRegViewModel getFeatureToggles() {
      // Cached by DoubleCheck, so the AirlineNamesProvider inside is made once per component.
      return this.onlineRegViewModelProvider.get();
    }

    private static final class ProviderImpl<T> implements Provider<T> {
      private final ComponentImpl owner;
      private final int providerId;

      ProviderImpl(ComponentImpl owner, int providerId) {
        this.owner = owner;
        this.providerId = providerId;
      }

      /**
       * The anonymous factory in case 0 reaches the owning component through this accessor.
       */
      static ComponentImpl getOwner(ProviderImpl provider) {
        return provider.owner;
      }

      // Creates the binding selected by providerId.
      @Override
      public T get() {
        switch (this.providerId) {
          case 0:
            // The factory reads the dependencies again on every create(), through
            // ProviderImpl.this because it is an anonymous class. Each RefundPresenter gets the
            // getters' current values plus the caller's callback.
            return (T) new RefundPresenter.RefundPresenterFactory() {
              @Override
              public RefundPresenter create(Function0<Unit> callback) {
                return new RefundPresenter(
                    Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(ProviderImpl.getOwner(ProviderImpl.this)).getStorage()),
                    Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(ProviderImpl.getOwner(ProviderImpl.this)).getLocationProvider()),
                    Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(ProviderImpl.getOwner(ProviderImpl.this)).getDateFormatter()),
                    Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(ProviderImpl.getOwner(ProviderImpl.this)).getRefundComponent()),
                    callback);
              }
            };
          case 3:
            // Built once per component, because initialize wraps id 3 in DoubleCheck.
            return (T) new BaggageViewModel(Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(this.owner).getCurrencyFormatter()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(this.owner).getStorage()));
          case 4:
            // getRegistrationTracker makes a new AirlineNamesProvider here; this runs once, since
            // id 4 is wrapped in DoubleCheck.
            return (T) new OnlineRegViewModel(Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(this.owner).getInsuranceService()),
                Preconditions.checkNotNullFromComponent(ComponentImpl.getDependencies(this.owner).getStorage()),
                ComponentImpl.getRegistrationTracker(this.owner));
          default:
            // Any id other than 0, 3 or 4 throws, with the id as the message.
            throw new AssertionError(this.providerId);
        }
      }
    }
  }
}
