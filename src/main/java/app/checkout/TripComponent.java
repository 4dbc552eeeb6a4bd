/*
 * Component that hands CydeFenFragment a SuggestViewModel.Factory through handle(), with tripId
 * fixed at creation and all other dependencies drawn from AppComponents. Each binding is a
 * CaseProvider selected by id. Ids 1 to 6 are wrapped in DoubleCheck, so every view model from one
 * component shares those objects, while the factory (id 0) goes through SingleCheck. Nothing is
 * built until a provider's get() runs, so a null from an AppComponents getter surfaces as
 * NullPointerException at that moment, not when the component is created.
 */
package app.checkout;

import app.components.AppComponents;
import app.cydefen.SourceBinder;
import app.cydefen.CydeFenFragment;
import app.suggest.AddRecentSuggestionUseCase;
import app.suggest.CitySuggestInteractor;
import app.suggest.GeoSuggestsMapLoader;
import app.suggest.NearbyCitiesSupplier;
import app.suggest.SuggestPortsLoader;
import app.suggest.SuggestionsLoader;
import app.suggest2.ResultListener;
import app.suggest2.RouterResultListener;
import app.suggest2.SuggestDataSource;
import app.suggest2.SuggestViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

public final class TripComponent {
  public static CheckoutComponent.CheckoutComponentFactory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements CheckoutComponent.CheckoutComponentFactory {
    @Override
    public CheckoutComponent create(AppComponents module, int tripId) {
      Preconditions.checkNotNull(module);
      // tripId arrives as a primitive int and is boxed to Integer for this check.
      Preconditions.checkNotNull(tripId);
      return new TripComponentImpl(module, tripId);
    }
  }

  private static final class TripComponentImpl implements CheckoutComponent {
    private final TripComponentImpl self = this;

    private javax.inject.Provider<RouterResultListener> ticketProvider;

    private javax.inject.Provider<ResultListener> routeSelectorProvider;

    private javax.inject.Provider<SuggestionsLoader> availabilityProvider;

    private javax.inject.Provider<NearbyCitiesSupplier> pricingProvider;

    private javax.inject.Provider<AddRecentSuggestionUseCase> validatorProvider;

    private javax.inject.Provider<SuggestPortsLoader> legProvider;

    private javax.inject.Provider<GeoSuggestsMapLoader> searchProvider;

    private javax.inject.Provider<SuggestViewModel.Factory> viewModelFactoryProvider;

    private final AppComponents module;

    /**
     * Passed unchanged into the RouterResultListener built by id 1; because that binding goes
     * through DoubleCheck, there is one such listener per component.
     */
    private final Integer tripId;

    /**
     * Only CaseProvider objects are created here. Their get() reads the owner's fields later, so
     * every field must be set before the view-model factory's create() first runs.
     * viewModelFactoryProvider goes through dagger.internal.SingleCheck.provider while the others go through dagger.internal.DoubleCheck.provider.
     */
    private void initialize(AppComponents module, Integer tripId) {
      // ticketProvider keeps the bare CaseProvider, so calling get() on it would build a new
      // RouterResultListener each time. routeSelectorProvider wraps it and returns one cached
      // instance, which is the one the factory reads.
      this.routeSelectorProvider = DoubleCheck.provider((javax.inject.Provider) (this.ticketProvider = new CaseProvider<RouterResultListener>(this.self, 1)));
      this.availabilityProvider =
          DoubleCheck.provider(new CaseProvider<SuggestionsLoader>(this.self, 2));
      this.pricingProvider = DoubleCheck.provider(new CaseProvider<NearbyCitiesSupplier>(this.self, 3));
      this.validatorProvider = DoubleCheck.provider(new CaseProvider<AddRecentSuggestionUseCase>(this.self, 4));
      this.legProvider = DoubleCheck.provider(new CaseProvider<SuggestPortsLoader>(this.self, 5));
      this.searchProvider = DoubleCheck.provider(new CaseProvider<GeoSuggestsMapLoader>(this.self, 6));
      this.viewModelFactoryProvider = SingleCheck.provider(new CaseProvider<SuggestViewModel.Factory>(this.self, 0));
    }

    private CydeFenFragment inject(CydeFenFragment instance) {
      // After the first call, SingleCheck returns its cached factory, so fragments injected later
      // through this component reuse the same factory object.
      SourceBinder.setSource(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Not cached: each create5() call builds its own CitySuggestInteractor from the navigation
     * router and the network component.
     */
    private CitySuggestInteractor createTripDates() {
      return new CitySuggestInteractor(Preconditions.checkNotNullFromComponent(module.getNavigationRouter()), Preconditions.checkNotNullFromComponent(module.getNetworkComponent()));
    }

    @Override
    public void handle(CydeFenFragment fragment) {
      inject(fragment);
    }

    /**
     * Both fields are set before initialize; providers read them only when their get() runs.
     */
    private TripComponentImpl(AppComponents module, Integer tripId) {
      this.tripId = tripId;
      this.module = module;
      initialize(module, tripId);
    }

    // Creates the binding selected by id.
    private static final class CaseProvider<T> implements javax.inject.Provider<T> {
      private final int id;

      private final TripComponentImpl owner;

      CaseProvider(TripComponentImpl owner, int id) {
        this.owner = owner;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:
            // Example: two create5 calls with sources a and b yield view models that share the
            // same SuggestionsLoader and SuggestPortsLoader instances but hold different
            // CitySuggestInteractor objects and their own data source.
            return (T) new SuggestViewModel.Factory() {
              @Override
              public SuggestViewModel create5(SuggestDataSource dataSource) {
                // All dependencies are fetched when create5() runs, not when the factory object is
                // made. dataSource is the only per-call argument.
                return new SuggestViewModel(owner.routeSelectorProvider.get(), owner.availabilityProvider.get(), owner.pricingProvider.get(), owner.validatorProvider.get(), owner.legProvider.get(), owner.createTripDates(), owner.searchProvider.get(), Preconditions.checkNotNullFromComponent(owner.module.getSettingsComponent()), Preconditions.checkNotNullFromComponent(owner.module.getNavigationRouter()), Preconditions.checkNotNullFromComponent(owner.module.getAnalytics()), dataSource);
              }
            };
          case 1:
            return (T) new RouterResultListener(owner.tripId, Preconditions.checkNotNullFromComponent(owner.module.getLocalization()));
          case 2:
            // Cases 2 to 6 differ only in which AppComponents getters they read. All of them take
            // the navigation router, and all except id 4 take the network component.
            return (T) new SuggestionsLoader(Preconditions.checkNotNullFromComponent(owner.module.getNavigationRouter()), Preconditions.checkNotNullFromComponent(owner.module.getNetworkComponent()), Preconditions.checkNotNullFromComponent(owner.module.getOrderComponent()));
          case 3:
            return (T) new NearbyCitiesSupplier(Preconditions.checkNotNullFromComponent(owner.module.getNavigationRouter()), Preconditions.checkNotNullFromComponent(owner.module.getProfileComponent()), Preconditions.checkNotNullFromComponent(owner.module.getNetworkComponent()));
          case 4:
            return (T) new AddRecentSuggestionUseCase(Preconditions.checkNotNullFromComponent(owner.module.getNavigationRouter()), Preconditions.checkNotNullFromComponent(owner.module.getAccountComponent()));
          case 5:
            return (T) new SuggestPortsLoader(Preconditions.checkNotNullFromComponent(owner.module.getNavigationRouter()), Preconditions.checkNotNullFromComponent(owner.module.getNetworkComponent()), Preconditions.checkNotNullFromComponent(owner.module.getTicketComponent()));
          case 6:
            return (T) new GeoSuggestsMapLoader(Preconditions.checkNotNullFromComponent(owner.module.getNavigationRouter()), Preconditions.checkNotNullFromComponent(owner.module.getNetworkComponent()));
          default:
            // initialize creates ids 0 to 6 only, so any other id means a provider was built
            // outside it.
            throw new AssertionError(id);
        }
      }
    }
  }
}
