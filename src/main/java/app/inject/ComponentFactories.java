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

/**
 * Builds Component instances over a CheckoutDependencies. factory() is the only way in, and each
 * call returns a new FactoryImpl that holds no state.
 */
public final class ComponentFactories {
  private static final class FactoryImpl implements Component.Factory {
    @Override
    public Component create(CheckoutDependencies dependencies) {
      qe.d_2.a(dependencies);
      return new ComponentImpl(dependencies);
    }
  }

  private static final class ComponentImpl implements Component {
    private final CheckoutDependencies dependencies;

    /**
     * SwitchingProvider keeps this reference and reads sibling fields only inside get(). That is
     * why fields assigned later in initialize can still be used by providers created earlier.
     */
    private final ComponentImpl componentImpl = this;

    private xf.a_2<AdditionalServicesRepoImpl> additionalServicesRepoImpl;

    private xf.a_2<AdditionalServicesRepo> additionalServicesRepo;

    private xf.a_2<SelectedAdditionalServicesUseCase> selectedAdditionalServicesUseCase;

    private xf.a_2<DayPricesSource> dayPricesSource;

    private xf.a_2<CartItemsProvider> cartItemsProvider;

    private xf.a_2<CartItemsSource> cartItemsSource;

    private xf.a_2<PaymentTypeSource> paymentTypeSource;

    private xf.a_2<GetPaymentTypeUseCase> paymentTypeUseCase;

    private xf.a_2<SummaryUseCase> summaryUseCase;

    private xf.a_2<MonthsSource> monthsSource;

    private xf.a_2<BookingTotalsProvider> bookingTotalsProvider;

    private xf.a_2<Step1PaymentDetailsUseCase> step1PaymentDetailsUseCase;

    private xf.a_2<SaveAdditionalServicesUseCase> saveAdditionalServicesUseCase;

    private xf.a_2<PriceListConsumer> priceListConsumer;

    private xf.a_2<CalendarPriceUseCase> calendarPriceUseCase;

    private xf.a_2<DayProvider> dayProvider;

    private xf.a_2<BookingSubmitter> bookingSubmitter;

    private xf.a_2<DayMapper> dayMapper;

    private xf.a_2<InsuranceOptionsSource> insuranceOptionsSource;

    private xf.a_2<StateFlowSource> stateFlowSource;

    /**
     * Each SwitchingProvider stores only an id, so the order of steps here does not affect
     * construction. Every field must be assigned before any getter or get() runs, and the
     * constructor ensures this by calling initialize before it returns.
     */
    private void initialize(final CheckoutDependencies dependencies) {
      // Fields come in pairs: a raw SwitchingProvider is passed through qe.b_2.b, and only the
      // result is read by getters and by cases. The ids do not follow field order. For example,
      // bookingTotalsProvider is id 0 and summaryUseCase is id 1.
      this.additionalServicesRepoImpl = new SwitchingProvider<>(componentImpl, 3);
      this.additionalServicesRepo = qe.b_2.b(additionalServicesRepoImpl);
      this.selectedAdditionalServicesUseCase = new SwitchingProvider<>(componentImpl, 2);
      this.dayPricesSource = qe.b_2.b(selectedAdditionalServicesUseCase);
      this.cartItemsProvider = new SwitchingProvider<>(componentImpl, 4);
      this.cartItemsSource = qe.b_2.b(cartItemsProvider);
      this.paymentTypeSource = new SwitchingProvider<>(componentImpl, 5);
      this.paymentTypeUseCase = qe.b_2.b(paymentTypeSource);
      this.summaryUseCase = new SwitchingProvider<>(componentImpl, 1);
      this.monthsSource = qe.b_2.b(summaryUseCase);
      this.bookingTotalsProvider = new SwitchingProvider<>(componentImpl, 0);
      this.step1PaymentDetailsUseCase = qe.b_2.b(bookingTotalsProvider);
      this.saveAdditionalServicesUseCase = new SwitchingProvider<>(componentImpl, 6);
      this.priceListConsumer = qe.b_2.b(saveAdditionalServicesUseCase);
      this.calendarPriceUseCase = new SwitchingProvider<>(componentImpl, 8);
      this.dayProvider = qe.b_2.b(calendarPriceUseCase);
      this.bookingSubmitter = new SwitchingProvider<>(componentImpl, 7);
      this.dayMapper = qe.b_2.b(bookingSubmitter);
      this.insuranceOptionsSource = new SwitchingProvider<>(componentImpl, 9);
      this.stateFlowSource = qe.b_2.b(insuranceOptionsSource);
    }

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

    @Override
    public Step1PaymentDetailsUseCase getStep1PaymentDetailsUseCase() {
      return step1PaymentDetailsUseCase.get();
    }

    private ComponentImpl(CheckoutDependencies dependenciesParam) {

      this.dependencies = dependenciesParam;
      initialize(dependenciesParam);
    }

    private static final class SwitchingProvider<T> implements xf.a_2<T> {
      private final ComponentImpl componentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // The cases read each other through the paired fields. Case 0 reads monthsSource (id 1).
        // Case 1 reads dayPricesSource (2), cartItemsSource (4) and paymentTypeUseCase (5). Case 7
        // reads dayProvider (8), and case 8 reads monthsSource and dayPricesSource. A case that
        // leads back to its own field would make get() recurse.
        switch (id) {
          case 0:
          // Every value taken from dependencies goes through qe.d_2.c before it is passed to a
          // constructor.
          return (T) new BookingTotalsProvider(componentImpl.monthsSource.get(), qe.d_2.c(componentImpl.dependencies.getStep1TicketRepo()), qe.d_2.c(componentImpl.dependencies.getCartProviderRepository()), qe.d_2.c(componentImpl.dependencies.getBonusRepo()), qe.d_2.c(componentImpl.dependencies.getPassengersSessionComponent()), qe.d_2.c(componentImpl.dependencies.getStep1AviaTariffsStateChangedUseCase()), qe.d_2.c(componentImpl.dependencies.getRailwayComponent()));

          case 1:
          // The three calculators are created directly with new, so each SummaryUseCase built here
          // gets its own instances rather than component-level ones.
          return (T) new SummaryUseCase(qe.d_2.c(componentImpl.dependencies.getStep2TicketRepo()), qe.d_2.c(componentImpl.dependencies.getBonusRepo()), componentImpl.dayPricesSource.get(), qe.d_2.c(componentImpl.dependencies.getPromoCodeRepo()), qe.d_2.c(componentImpl.dependencies.getCartProviderRepository()), new DiscountCalculator(), new TicketPriceCalculator(), new BonusCalculator(), componentImpl.cartItemsSource.get(), componentImpl.paymentTypeUseCase.get(), qe.d_2.c(componentImpl.dependencies.getAppConfigurationRepos()));

          case 2:
          // Cases 2 and 6 both read additionalServicesRepo, so whatever that field returns is what
          // both use cases receive.
          return (T) new SelectedAdditionalServicesUseCase(componentImpl.additionalServicesRepo.get());

          case 3:
          return (T) new AdditionalServicesRepoImpl();

          case 4:
          return (T) new CartItemsProvider(qe.d_2.c(componentImpl.dependencies.getCartProviderRepository()));

          case 5:
          return (T) new PaymentTypeSource(qe.d_2.c(componentImpl.dependencies.getBookingRepo()));

          case 6:
          return (T) new SaveAdditionalServicesUseCase(componentImpl.additionalServicesRepo.get());

          case 7:
          return (T) new BookingSubmitter(componentImpl.dayProvider.get(), qe.d_2.c(componentImpl.dependencies.getStep2PaymentDetailsAnalytics()), qe.d_2.c(componentImpl.dependencies.getStep2TicketRepo()), qe.d_2.c(componentImpl.dependencies.getSearchSession()));

          case 8:
          return (T) new CalendarPriceUseCase(qe.d_2.c(componentImpl.dependencies.getBookingRepo()), componentImpl.monthsSource.get(), componentImpl.dayPricesSource.get());

          case 9:
          return (T) new InsuranceOptionsSource(qe.d_2.c(componentImpl.dependencies.getStep2TicketRepo()), qe.d_2.c(componentImpl.dependencies.getInsuranceTypeRepository()));

          default:
          // An id with no case fails with AssertionError carrying that id. A new field needs both
          // a new case and a matching id in initialize.
          throw new AssertionError(id);
        }
      }
    }
  }

  public static Component.Factory factory() {
    return new FactoryImpl();
  }
}
