/*
 * Builds a component from OrderCheckingDeps whose runCheck fills in an OrderCheckingWorker,
 * setting its Gson from the deps and its listener to a BookingCheckingFlow.Factory. That factory
 * is built once per component through SingleCheck and shared by every worker. Each of its create
 * calls builds a new BookingCheckingFlow from four deps read at that moment plus the caller's
 * gateIata and analyticProperties.
 */
package app.ordercheck;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.SingleCheck;

import ru.zenvinex.analytics.common.MainFlowAnalyticProperties;
import ru.zenvinex.checking.BookingCheckingFlow;
import ru.zenvinex.checking.OrderCheckingWorker;
import ru.zenvinex.checking.OrderCheckingWorkerInjector;
import dagger.internal.Preconditions;

public final class OrderCheckingComponent2 {

  public static OrderCheckingComponent.Factory create() {
    return new Factory();
  }

  private static final class Factory implements OrderCheckingComponent.Factory {
    @Override
    public OrderCheckingComponent create(OrderCheckingDeps dep) {
      // A null deps object fails here with NullPointerException instead of at the first injection.
      Preconditions.checkNotNull(dep);
      return new OrderCheckingComponentImpl(dep);
    }
  }

  private static final class OrderCheckingComponentImpl implements OrderCheckingComponent {
    private final OrderCheckingComponentImpl orderCheckingComponentImpl = this;

    private final OrderCheckingDeps orderCheckingDeps;

    private javax.inject.Provider<BookingCheckingFlow.Factory> checkerFactoryProvider;

    private OrderCheckingComponentImpl(OrderCheckingDeps dep) {
      this.orderCheckingDeps = dep;
      initialize(dep);
    }

    private void initialize(final OrderCheckingDeps dep) {
      // SingleCheck memoizes the first value without locking, so concurrent first calls could each
      // build a factory, but after that one is kept; the factory reads deps only when its create
      // runs.
      this.checkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<BookingCheckingFlow.Factory>(orderCheckingComponentImpl, 0));
    }

    @Override
    public void runCheck(OrderCheckingWorker worker) {
      // Returns nothing; the caller's own worker instance is modified in place.
      injectOrderCheckingWorker(worker);
    }

    @CanIgnoreReturnValue
    private OrderCheckingWorker injectOrderCheckingWorker(OrderCheckingWorker instance) {
      // Gson is fetched from deps on every injection, and a null Gson throws before the listener
      // is set; the listener comes from the cached provider, so all workers of one component share
      // one factory.
      OrderCheckingWorkerInjector.setGson(instance, Preconditions.checkNotNullFromComponent(orderCheckingDeps.getGson()));
      OrderCheckingWorkerInjector.setListener(instance, checkerFactoryProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final OrderCheckingComponentImpl orderCheckingComponentImpl;

      private final int id;

      SwitchingProvider(OrderCheckingComponentImpl orderCheckingComponentImpl, int id) {
        this.orderCheckingComponentImpl = orderCheckingComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // ru.zenvinex.checking.BookingCheckingFlow.Factory
          // Each create call null-checks the four deps getters in order, throwing
          // NullPointerException at the first null, and passes gateIata and analyticProperties
          // through unchecked.
          return (T) new BookingCheckingFlow.Factory() {
                @Override
                public BookingCheckingFlow create(
                        String gateIata,
                        MainFlowAnalyticProperties analyticProperties
                ) {
                  return new BookingCheckingFlow(
                          Preconditions.checkNotNullFromComponent(orderCheckingComponentImpl.orderCheckingDeps.getAnalyticsService()),
                          Preconditions.checkNotNullFromComponent(orderCheckingComponentImpl.orderCheckingDeps.getPreferenceStore()),
                          Preconditions.checkNotNullFromComponent(orderCheckingComponentImpl.orderCheckingDeps.getBookingApi()),
                          Preconditions.checkNotNullFromComponent(orderCheckingComponentImpl.orderCheckingDeps.getOrderApi()),
                          gateIata,
                          analyticProperties
                  );
                }

              };

          // Only id 0 is wired in initialize; any other id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
