/*
 * Builds a checkout component that hands out objects wired from CheckoutDependencies getters and
 * from each other, each held once per component. create() checks the dependencies for null, the
 * constructor stores them, and initialize() sets up every provider; the public getters only call
 * get() on a DoubleCheck wrapper. Nothing is constructed until a getter runs, and the first call
 * builds the requested object together with everything it needs through other wrappers, which
 * later calls reuse. Objects share instances only through those wrappers, for example the single
 * AdditionalServicesRepoImpl behind ids 2 and 6.
 */
package app.inject;

import app.booking.additional.AdditionalServicesRepo;
import app.booking.additional.AdditionalServicesRepoImpl;
import app.booking.step1.Step1PaymentDetailsUseCase;
import app.booking.summary.BookingSubmitter;
import app.booking.summary.BookingTotalsProvider;
import app.booking.summary.CartItemsProvider;
import app.booking.summary.CartItemsSource;
import app.booking.summary.InsuranceOptionsSource;
import app.booking.summary.PaymentTypeSource;
import app.booking.summary.SaveAdditionalServicesUseCase;
import app.booking.summary.SelectedAdditionalServicesUseCase;
import app.booking.summary.SummaryUseCase;
import app.calendar.callback.DayProvider;
import app.calendar.prices.CalendarPriceUseCase;
import app.checkout.di.CheckoutDependencies;
import app.payment.GetPaymentTypeUseCase;
import app.ticket.pricing.BonusCalculator;
import app.ticket.pricing.DiscountCalculator;
import app.ticket.pricing.TicketPriceCalculator;
import fennorex.contract.DayMapper;
import fennorex.contract.DayPricesSource;
import fennorex.contract.MonthsSource;
import fennorex.contract.PriceListConsumer;
import fennorex.contract.StateFlowSource;

public final class ComponentFactories {
  private static final class FactoryImpl implements Component.Factory {
    @Override
    public Component create(CheckoutDependencies dependencies) {
      // A null dependencies object fails here, before ComponentImpl exists; null values returned
      // by its getters surface only later, when a case reads them.
      dagger.internal.Preconditions.checkNotNull(dependencies);
      return new ComponentImpl(dependencies);
    }
  }

  private static final class ComponentImpl implements Component {
    private final CheckoutDependencies dependencies;

    /**
     * Assigned before the constructor body runs, so initialize() can pass it to each
     * SwitchingProvider.
     */
    private final ComponentImpl componentImpl = this;

    private javax.inject.Provider<AdditionalServicesRepoImpl> additionalServicesRepoImpl;

    /**
     * Read by cases 2 and 6, so SelectedAdditionalServicesUseCase and
     * SaveAdditionalServicesUseCase receive the same AdditionalServicesRepoImpl instance.
     */
    private javax.inject.Provider<AdditionalServicesRepo> additionalServicesRepo;

    private javax.inject.Provider<SelectedAdditionalServicesUseCase> selectedAdditionalServicesUseCase;

    /**
     * Yields the SelectedAdditionalServicesUseCase built by id 2; cases 1 and 8 both read it, so
     * SummaryUseCase and CalendarPriceUseCase share that one instance.
     */
    private javax.inject.Provider<DayPricesSource> dayPricesSource;

    private javax.inject.Provider<CartItemsProvider> cartItemsProvider;

    private javax.inject.Provider<CartItemsSource> cartItemsSource;

    private javax.inject.Provider<PaymentTypeSource> paymentTypeSource;

    private javax.inject.Provider<GetPaymentTypeUseCase> paymentTypeUseCase;

    private javax.inject.Provider<SummaryUseCase> summaryUseCase;

    /**
     * Yields the SummaryUseCase of id 1 and is read by cases 0 and 8, so BookingTotalsProvider and
     * CalendarPriceUseCase share it.
     */
    private javax.inject.Provider<MonthsSource> monthsSource;

    private javax.inject.Provider<BookingTotalsProvider> bookingTotalsProvider;

    private javax.inject.Provider<Step1PaymentDetailsUseCase> step1PaymentDetailsUseCase;

    private javax.inject.Provider<SaveAdditionalServicesUseCase> saveAdditionalServicesUseCase;

    private javax.inject.Provider<PriceListConsumer> priceListConsumer;

    private javax.inject.Provider<CalendarPriceUseCase> calendarPriceUseCase;

    private javax.inject.Provider<DayProvider> dayProvider;

    private javax.inject.Provider<BookingSubmitter> bookingSubmitter;

    private javax.inject.Provider<DayMapper> dayMapper;

    private javax.inject.Provider<InsuranceOptionsSource> insuranceOptionsSource;

    private javax.inject.Provider<StateFlowSource> stateFlowSource;

    private void initialize(final CheckoutDependencies dependencies) {
      // Fields come in pairs: a raw SwitchingProvider is passed through dagger.internal.DoubleCheck.provider, and only the
      // result is read by getters and by cases. The ids do not follow field order. For example,
      // bookingTotalsProvider is id 0 and summaryUseCase is id 1.
      this.additionalServicesRepoImpl = new SwitchingProvider<>(componentImpl, 3);
      // DoubleCheck.provider keeps the first result and returns it on every later get(), locking
      // so that concurrent first calls still build only one instance.
      this.additionalServicesRepo = dagger.internal.DoubleCheck.provider(additionalServicesRepoImpl);
      this.selectedAdditionalServicesUseCase = new SwitchingProvider<>(componentImpl, 2);
      this.dayPricesSource = dagger.internal.DoubleCheck.provider(selectedAdditionalServicesUseCase);
      this.cartItemsProvider = new SwitchingProvider<>(componentImpl, 4);
      this.cartItemsSource = dagger.internal.DoubleCheck.provider(cartItemsProvider);
      this.paymentTypeSource = new SwitchingProvider<>(componentImpl, 5);
      this.paymentTypeUseCase = dagger.internal.DoubleCheck.provider(paymentTypeSource);
      this.summaryUseCase = new SwitchingProvider<>(componentImpl, 1);
      this.monthsSource = dagger.internal.DoubleCheck.provider(summaryUseCase);
      this.bookingTotalsProvider = new SwitchingProvider<>(componentImpl, 0);
      this.step1PaymentDetailsUseCase = dagger.internal.DoubleCheck.provider(bookingTotalsProvider);
      this.saveAdditionalServicesUseCase = new SwitchingProvider<>(componentImpl, 6);
      this.priceListConsumer = dagger.internal.DoubleCheck.provider(saveAdditionalServicesUseCase);
      this.calendarPriceUseCase = new SwitchingProvider<>(componentImpl, 8);
      this.dayProvider = dagger.internal.DoubleCheck.provider(calendarPriceUseCase);
      this.bookingSubmitter = new SwitchingProvider<>(componentImpl, 7);
      this.dayMapper = dagger.internal.DoubleCheck.provider(bookingSubmitter);
      this.insuranceOptionsSource = new SwitchingProvider<>(componentImpl, 9);
      this.stateFlowSource = dagger.internal.DoubleCheck.provider(insuranceOptionsSource);
    }

    /**
     * Like every getter below, this only delegates to a caching wrapper; here the first call
     * builds the InsuranceOptionsSource of id 9.
     */
    @Override
    public StateFlowSource getStateFlowSource() {
      return stateFlowSource.get();
    }

    @Override
    public MonthsSource getMonthsSource() {
      return monthsSource.get();
    }

    @Override
    public DayProvider getDayProvider() {
      return dayProvider.get();
    }

    @Override
    public GetPaymentTypeUseCase getPaymentTypeUseCase() {
      return paymentTypeUseCase.get();
    }

    /**
     * Returns the BookingSubmitter of id 7; building it first builds the CalendarPriceUseCase of
     * id 8 through dayProvider.
     */
    @Override
    public DayMapper getDayMapper() {
      return dayMapper.get();
    }

    @Override
    public DayPricesSource getDayPricesSource() {
      return dayPricesSource.get();
    }

    @Override
    public PriceListConsumer getPriceListConsumer() {
      return priceListConsumer.get();
    }

    /**
     * The first call traces through the graph: id 0, BookingTotalsProvider, asks monthsSource for
     * id 1, SummaryUseCase. That in turn pulls dayPricesSource (id 2, which pulls the repo of id
     * 3), cartItemsSource (id 4) and paymentTypeUseCase (id 5). A later getMonthsSource() then
     * returns the SummaryUseCase that is already built.
     */
    @Override
    public Step1PaymentDetailsUseCase getStep1PaymentDetailsUseCase() {
      return step1PaymentDetailsUseCase.get();
    }

    private ComponentImpl(CheckoutDependencies dependenciesParam) {

      this.dependencies = dependenciesParam;
      initialize(dependenciesParam);
    }

    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final ComponentImpl componentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // A case builds a fresh object on every call, and caching lives only in the DoubleCheck
        // wrappers. Cases read only those wrappers, never the raw fields, so a dependency shared
        // by several cases is created once.
        switch (id) {
          case 0:
          // Every value taken from dependencies goes through dagger.internal.Preconditions.checkNotNullFromComponent before it is passed to a
          // constructor.
          return (T) new BookingTotalsProvider(componentImpl.monthsSource.get(), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getStep1TicketRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getCartProviderRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getBonusRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getPassengersSessionComponent()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getStep1AviaTariffsStateChangedUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getRailwayComponent()));

          case 1:
          // The three calculators are constructed inline rather than taken from a provider; since
          // this case runs only behind monthsSource, each component gets one set of them.
          return (T) new SummaryUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getStep2TicketRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getBonusRepo()), componentImpl.dayPricesSource.get(), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getPromoCodeRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getCartProviderRepository()), new DiscountCalculator(), new TicketPriceCalculator(), new BonusCalculator(), componentImpl.cartItemsSource.get(), componentImpl.paymentTypeUseCase.get(), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getAppConfigurationRepos()));

          case 2:
          return (T) new SelectedAdditionalServicesUseCase(componentImpl.additionalServicesRepo.get());

          case 3:
          // Takes no arguments and reads no dependency, so no null getter can make it fail.
          return (T) new AdditionalServicesRepoImpl();

          case 4:
          return (T) new CartItemsProvider(dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getCartProviderRepository()));

          case 5:
          return (T) new PaymentTypeSource(dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getBookingRepo()));

          case 6:
          return (T) new SaveAdditionalServicesUseCase(componentImpl.additionalServicesRepo.get());

          case 7:
          // Because it needs dayProvider, building the first BookingSubmitter also builds
          // CalendarPriceUseCase, and with it SummaryUseCase and that chain if they are not cached
          // yet.
          return (T) new BookingSubmitter(componentImpl.dayProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getStep2PaymentDetailsAnalytics()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getStep2TicketRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getSearchSession()));

          case 8:
          return (T) new CalendarPriceUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getBookingRepo()), componentImpl.monthsSource.get(), componentImpl.dayPricesSource.get());

          case 9:
          return (T) new InsuranceOptionsSource(dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getStep2TicketRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(componentImpl.dependencies.getInsuranceTypeRepository()));

          default:
          // Reached only for an id outside 0 to 9; initialize() uses each of those ids exactly
          // once.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Each create() on the returned factory yields a separate component with its own cached
   * instances.
   */
  public static Component.Factory factory() {
    return new FactoryImpl();
  }
}
