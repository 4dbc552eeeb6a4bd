/*
 * Builds a Dagger RouteFeature component over a BookingDeps object, exposing a booking submitter
 * and two account helpers. initialize routes the API service (id 1) and the VelveZoSender (id 0)
 * through one SwitchingProvider class, and the submitter provider is a cached view of the sender
 * provider. Building the sender builds a VelveZoRepository, which asks for the cached API service.
 * So each component creates the API client and the sender at most once, on the first use of each.
 */
package app.di.search;

import booking.submit.AccountDataProvider;
import booking.submit.AccountTokenProvider;
import app.order.auth.OrderFormFactory;
import booking.submit.BookingSubmitter;
import app.velvezo.VelveZoSender;
import lorvivo.BookingDeps;
import support.ticket.mapping.TicketRequestMapper;
import velvezo.VelveZoApi;
import velvezo.VelveZoRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class SearchComponentFactory {
  public static RouteFeature.Factory createFactory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements RouteFeature.Factory {
    @Override
    public RouteFeature create(BookingDeps bookingDeps) {
      Preconditions.checkNotNull(bookingDeps);
      return new ComponentImpl(bookingDeps);
    }
  }

  private static final class ComponentImpl implements RouteFeature {
    /**
     * Source of every outside dependency; each accessor below reads it again and null-checks the
     * result.
     */
    private final BookingDeps component;

    private final ComponentImpl self = this;

    private javax.inject.Provider<VelveZoApi> provideServiceProvider;

    private javax.inject.Provider<VelveZoSender> velveZoSenderProvider;

    private javax.inject.Provider<OrderFormFactory> velveZoSubmitterProvider;

    private ComponentImpl(BookingDeps bookingDeps) {
      this.component = bookingDeps;
      initialize(bookingDeps);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final BookingDeps bookingDeps) {
      // DoubleCheck caches the service, so every repository built by this component shares one API
      // client.
      this.provideServiceProvider =
          DoubleCheck.provider(new SwitchingProvider<VelveZoApi>(self, 1));
      // The submitter binding is served by the same sender instance, cached once
      this.velveZoSenderProvider = new SwitchingProvider<VelveZoSender>(self, 0);
      // The raw cast lets the sender provider serve the submitter binding; a sender that is not a
      // OrderFormFactory would fail with ClassCastException in submitter.
      this.velveZoSubmitterProvider =
          DoubleCheck.provider((javax.inject.Provider) velveZoSenderProvider);
    }

    @Override
    public BookingSubmitter submitter() {
      // Each call returns a new BookingSubmitter, but its order form argument is always the single
      // cached sender; the auth token source is read and null-checked on every call.
      return new BookingSubmitter(velveZoSubmitterProvider.get(), Preconditions.checkNotNullFromComponent(component.authTokenSource()));
    }

    @Override
    public AccountDataProvider accountDataProvider() {
      // Like accountTokenProvider, this returns a fresh instance on each call, and a null auth
      // token source throws.
      return new AccountDataProvider(Preconditions.checkNotNullFromComponent(component.authTokenSource()));
    }

    @Override
    public AccountTokenProvider accountTokenProvider() {
      return new AccountTokenProvider(Preconditions.checkNotNullFromComponent(component.authTokenSource()));
    }

    private VelveZoRepository velveZoRepository() {
      // Builds a new repository on each call; a null hostConfig throws here.
      return new VelveZoRepository(provideServiceProvider.get(), Preconditions.checkNotNullFromComponent(component.hostConfig()));
    }

    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final ComponentImpl self;

      private final int id;

      SwitchingProvider(ComponentImpl self, int id) {
        this.self = self;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id other than the two set in initialize throws an AssertionError.
        switch (id) {
          case 0: // app.velvezo.VelveZoSender
          // Each call builds a new repository and a new mapper; reuse comes only from the
          // DoubleCheck that wraps this provider.
          return (T) new VelveZoSender(self.velveZoRepository(),new TicketRequestMapper());

          case 1: // velvezo.VelveZoApi
          return (T) ProviderHelper.createService(Preconditions.checkNotNullFromComponent(self.component.apiClientFactory()),Preconditions.checkNotNullFromComponent(self.component.hostConfig()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
