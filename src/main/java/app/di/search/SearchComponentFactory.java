package app.di.search;

import booking.submit.AccountDataProvider;
import booking.submit.AccountTokenProvider;
import app.order.auth.OrderFormFactory;
import app.velvezo.VelveZoSender;
import lorvivo.BookingDeps;
import support.ticket.mapping.TicketRequestMapper;
import velvezo.VelveZoApiService;
import velvezo.VelveZoRepository;
import velvezo.domain.VelveZoSubmitter;

public final class SearchComponentFactory {
  public static RouteFeature.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements RouteFeature.Factory {
    @Override
    public RouteFeature create(BookingDeps bookingDeps) {
      qe.d_2.a(bookingDeps);
      return new ComponentImpl(bookingDeps);
    }
  }

  /**
   * Each getter builds new objects from bookingDeps on every call; only the submitter goes through
   * a field set in initialize.
   */
  private static final class ComponentImpl implements RouteFeature {
    private final BookingDeps component;

    private final ComponentImpl self = this;

    private xf.a_2<VelveZoApiService> provideServiceProvider;

    private xf.a_2<VelveZoSender> velveZoSenderProvider;

    private xf.a_2<VelveZoSubmitter> velveZoSubmitterProvider;

    private ComponentImpl(BookingDeps bookingDeps) {
      this.component = bookingDeps;
      initialize(bookingDeps);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final BookingDeps bookingDeps) {
      this.provideServiceProvider =
          qe.b_2.b(new SwitchingProvider<VelveZoApiService>(self, 1));
      // The submitter binding is served by the same sender instance, cached once
      this.velveZoSenderProvider = new SwitchingProvider<VelveZoSender>(self, 0);
      // The raw cast lets the sender provider serve the submitter binding; a sender that is not a
      // VelveZoSubmitter would fail with ClassCastException in getServiceApi.
      this.velveZoSubmitterProvider =
          qe.b_2.b((xf.a_2) velveZoSenderProvider);
    }

    @Override
    public OrderFormFactory getServiceApi() {
      return new OrderFormFactory(velveZoSubmitterProvider.get(), qe.d_2.c(component.getConfig()));
    }

    @Override
    public AccountDataProvider getAccountDataProvider() {
      return new AccountDataProvider(qe.d_2.c(component.getConfig()));
    }

    @Override
    public AccountTokenProvider getAccountTokenProvider() {
      return new AccountTokenProvider(qe.d_2.c(component.getConfig()));
    }

    private VelveZoRepository velveZoRepository() {
      // A new repository is built for every sender the provider with id 0 creates.
      return new VelveZoRepository(provideServiceProvider.get(), qe.d_2.c(component.getHostConfig()));
    }

    private static final class SwitchingProvider<T> implements xf.a_2<T> {
      private final ComponentImpl self;

      private final int id;

      SwitchingProvider(ComponentImpl self, int id) {
        this.self = self;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids here must match those passed in initialize; any other id throws AssertionError.
        switch (id) {
          case 0: // app.velvezo.VelveZoSender
          return (T) new VelveZoSender(self.velveZoRepository(),new TicketRequestMapper());

          case 1: // velvezo.VelveZoApiService
          return (T) ProviderHelper.createService(qe.d_2.c(self.component.getApiClientFactory()),qe.d_2.c(self.component.getHostConfig()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
