/*
 * Builds the cyrovia cart, product and mapper objects from one CyroviaDeps. newFactory's factory
 * null-checks that input and returns a DepsModuleImpl. Its initialize wraps most
 * SwitchingProviders in DoubleCheck, so objects are created lazily, at most once per component,
 * and then reused. Each SwitchingProvider case pulls its inputs through sibling provider fields or
 * CyroviaDeps getters, so asking for one object can build a chain of others. The public getters
 * expose these cached objects under interface types; three of them hand out the same
 * CartRepository.
 */
package app.deps2;

import cyrovia.products.AncProductsRepository;
import cyrovia.products.CartRepository;
import cyrovia.products.OfferMapper;
import ru.zenvinex.cyrovia.data.cart.ProductsRepositoryImpl;
import app.vallerix.AncOrderTokenRelay;
import app.vallerix.CyroviaApiClient;
import app.vallerix.CyroviaDeps;
import app.vallerix.CyroviaPassengersStore;
import app.cart.CartObservable;
import app.cart.CartObservableImpl;
import app.cart.CartProviderHolder;
import app.cart.CartUpdateAction;
import app.cart.CartUpdateUseCase;
import app.cart.CheckinHandler;
import app.cart.CheckinHandlerImpl;
import app.cart.GroupedProductsLoader;
import app.cart.LoadProductsUseCase;
import app.filter.whitelist.WhitelistConfig;
import app.filter.whitelist.WhitelistFilter;
import app.search.source.CarrierSource;
import app.settings2.NonEmptyString;
import kr.synorio.OrderItemMapper;
import kr.synorio.OrderMapper;
import order.results.ProductSearchApi;
import order.results.SearchResultsSource;
import order.results.SearchResultsStore;
import order.results.SearchResultsWriter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class NetworkModule {
  public static DepsModule.DepsFactory newFactory() {
    return new Factory();
  }

  private static final class Factory implements DepsModule.DepsFactory {
    @Override
    public DepsModule create(CyroviaDeps networkModule) {
      // Rejects a null CyroviaDeps before any provider can dereference it.
      Preconditions.checkNotNull(networkModule);
      return new DepsModuleImpl(networkModule);
    }
  }

  /**
   * Holds one provider per cyrovia type; SwitchingProvider ids 0 to 15 select the cases in
   * get() below.
   */
  private static final class DepsModuleImpl implements DepsModule {
    /**
     * Self-reference passed into every SwitchingProvider so its cases can read sibling provider
     * fields and networkModule.
     */
    private final DepsModuleImpl depsModuleImpl = this;

    private final CyroviaDeps networkModule;

    private javax.inject.Provider<AncOrderTokenRelay> accountProvider;

    private javax.inject.Provider<CyroviaPassengersStore> interceptorProvider;

    private javax.inject.Provider<CyroviaApiClient> httpProvider;

    private javax.inject.Provider<NonEmptyString> signerProvider;

    private javax.inject.Provider<WhitelistFilter> authProvider;

    private javax.inject.Provider<OrderMapper> proxyProvider;

    private javax.inject.Provider<OfferMapper> tokenProvider;

    private javax.inject.Provider<OrderItemMapper> sessionProvider;

    private javax.inject.Provider<CartRepository> retrofitProvider;

    /**
     * Unscoped provider for case 3. In this code it serves only as the delegate of
     * cartObservableProvider, which does the caching.
     */
    private javax.inject.Provider<CartObservableImpl> cartObservableImplProvider;

    private javax.inject.Provider<CartObservable> cartObservableProvider;

    private javax.inject.Provider<Object> baggageRepositoryProvider;

    private javax.inject.Provider<CartProviderHolder> cartProviderHolderProvider;

    /**
     * Raw unscoped provider for case 0, kept beside its cached wrapper searchRepositoryProvider.
     * Calling it directly would build a new CheckinHandlerImpl each time.
     */
    private javax.inject.Provider<CheckinHandlerImpl> checkinHandlerImplProvider;

    private javax.inject.Provider<CheckinHandler> searchRepositoryProvider;

    private javax.inject.Provider<CarrierSource> cacheProvider;

    private javax.inject.Provider<ProductsRepositoryImpl> loggerProvider;

    private javax.inject.Provider<GroupedProductsLoader> groupedProductsLoaderProvider;

    private javax.inject.Provider<AncProductsRepository> ancProductsRepositoryProvider;

    private javax.inject.Provider<LoadProductsUseCase> paymentRepositoryProvider;

    private javax.inject.Provider<CartUpdateUseCase> cartUpdateUseCaseProvider;

    private javax.inject.Provider<CartUpdateAction> cartUpdateActionProvider;

    private DepsModuleImpl(CyroviaDeps networkModuleParam) {
      this.networkModule = networkModuleParam;
      initialize(networkModuleParam);

    }

    /**
     * Assignment order is free here. No get runs during initialize, and each case reads sibling
     * fields only when called, by which point all fields are set.
     */
    private void initialize(final CyroviaDeps networkModuleParam) {
      this.accountProvider = DoubleCheck.provider(new SwitchingProvider<AncOrderTokenRelay>(depsModuleImpl, 1));
      this.interceptorProvider = DoubleCheck.provider(new SwitchingProvider<CyroviaPassengersStore>(depsModuleImpl, 2));
      this.cartObservableImplProvider = new SwitchingProvider<CartObservableImpl>(depsModuleImpl, 3);
      // The raw cast lets a provider of CartObservableImpl be cached and exposed as a provider of
      // CartObservable.
      this.cartObservableProvider = DoubleCheck.provider((javax.inject.Provider) cartObservableImplProvider);
      // The inner assignment stores the unscoped provider, while the outer one stores its
      // DoubleCheck wrapper.
      this.searchRepositoryProvider = DoubleCheck.provider((javax.inject.Provider) (checkinHandlerImplProvider = new SwitchingProvider<CheckinHandlerImpl>(depsModuleImpl, 0)));
      this.signerProvider = DoubleCheck.provider(new SwitchingProvider<NonEmptyString>(depsModuleImpl, 6));
      this.httpProvider = DoubleCheck.provider(new SwitchingProvider<CyroviaApiClient>(depsModuleImpl, 5));
      this.authProvider = DoubleCheck.provider(new SwitchingProvider<WhitelistFilter>(depsModuleImpl, 7));
      this.tokenProvider = DoubleCheck.provider(new SwitchingProvider<OfferMapper>(depsModuleImpl, 10));
      this.sessionProvider = DoubleCheck.provider(new SwitchingProvider<OrderItemMapper>(depsModuleImpl, 9));
      this.proxyProvider = DoubleCheck.provider(new SwitchingProvider<OrderMapper>(depsModuleImpl, 8));
      // CartRepository, id 4, is the most shared object: cases 3, 11 and 15 and three public
      // getters all read it from here.
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(depsModuleImpl, 4));
      this.cartProviderHolderProvider = new SwitchingProvider<CartProviderHolder>(depsModuleImpl, 11);
      this.baggageRepositoryProvider = DoubleCheck.provider((javax.inject.Provider) cartProviderHolderProvider);
      this.cacheProvider = DoubleCheck.provider((javax.inject.Provider) (ancProductsRepositoryProvider = new SwitchingProvider<AncProductsRepository>(depsModuleImpl, 13)));
      this.loggerProvider = DoubleCheck.provider(new SwitchingProvider<ProductsRepositoryImpl>(depsModuleImpl, 14));
      this.groupedProductsLoaderProvider = new SwitchingProvider<GroupedProductsLoader>(depsModuleImpl, 12);
      this.paymentRepositoryProvider = DoubleCheck.provider((javax.inject.Provider) groupedProductsLoaderProvider);
      this.cartUpdateActionProvider = DoubleCheck.provider((javax.inject.Provider) (cartUpdateUseCaseProvider = new SwitchingProvider<CartUpdateUseCase>(depsModuleImpl, 15)));
    }

    @Override
    public SearchResultsSource getMealRepository() {
      // Same cached instance as getOrderRepository and getInsuranceRepository, so all three
      // callers share one CartRepository.
      return retrofitProvider.get();
    }

    @Override
    public SearchResultsWriter getOrderRepository() {
      return retrofitProvider.get();
    }

    @Override
    public CheckinHandler getSearchRepository() {
      // Returns the cached CheckinHandlerImpl built by case 0.
      return searchRepositoryProvider.get();
    }

    @Override
    public CartObservable getCartRepository() {
      return cartObservableProvider.get();
    }

    @Override
    public CartUpdateAction getBaggageRepository() {
      // Returns the cached CartUpdateUseCase built by case 15.
      return cartUpdateActionProvider.get();
    }

    @Override
    public ProductSearchApi getSeatsRepository() {
      // Returns the cached ProductsRepositoryImpl from case 14, typed as ProductSearchApi.
      return loggerProvider.get();
    }

    @Override
    public SearchResultsStore getInsuranceRepository() {
      return retrofitProvider.get();
    }

    @Override
    public LoadProductsUseCase getPaymentRepository() {
      // Returns the cached GroupedProductsLoader from case 12.
      return paymentRepositoryProvider.get();
    }

    /**
     * Not cached itself: each call asks CyroviaDeps for a PassengersProvider and builds a new
     * WhitelistConfig. Its one caller, case 7, runs once per component because authProvider is
     * DoubleCheck-wrapped.
     */
    private WhitelistConfig getAuthStore(
    ) {
      return ApiServiceProvider.provideWhitelistConfig(Preconditions.checkNotNullFromComponent(networkModule.getPassengersProvider()));
    }

    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final DepsModuleImpl depsModuleImpl;

      private final int id;

      SwitchingProvider(DepsModuleImpl depsModuleImpl, int id) {
        this.depsModuleImpl = depsModuleImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Example for the first getMealRepository call. Case 4 enters 5, which enters 6, then 1,
        // then 7, then 8, which enters 9, then 10, then 2. The objects finish in the order 6, 5,
        // 1, 7, 2, 10, 9, 8, 4, and later gets reuse them.
        switch (id) {
          case 0:  {
            // The token relay and passenger store come from cached providers, so the handler
            // shares them with the mappers and repositories that also use them.
            return (T) new CheckinHandlerImpl(depsModuleImpl.accountProvider.get(), depsModuleImpl.interceptorProvider.get());
          }
          case 1:  {
            return (T) new AncOrderTokenRelay(Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getAppLogger()));
          }
          case 2:  {
            return (T) new CyroviaPassengersStore();
          }
          case 3:  {
            // The same cached CartRepository fills both constructor parameters.
            return (T) new CartObservableImpl(depsModuleImpl.retrofitProvider.get(), depsModuleImpl.retrofitProvider.get());
          }
          case 4:  {
            return (T) new CartRepository(Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getAppLogger()), depsModuleImpl.httpProvider.get(), depsModuleImpl.accountProvider.get(), depsModuleImpl.authProvider.get(), depsModuleImpl.proxyProvider.get());
          }
          case 5:  {
            return (T) new CyroviaApiClient(depsModuleImpl.signerProvider.get(), Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getRetrofitFactory()));
          }
          case 6:  {
            // Goes through HttpClientProvider's static method, which null-checks what DataModule
            // returns.
            return (T) HttpClientProvider.provideNonEmptyString(Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getBaseUrlConfig()));
          }
          case 7:  {
            // Builds the filter once per component around a WhitelistConfig made by getAuthStore.
            return (T) new WhitelistFilter(depsModuleImpl.getAuthStore());
          }
          case 8:  {
            // The mappers form a chain: OrderMapper needs OrderItemMapper (9), which needs
            // OfferMapper (10).
            return (T) new OrderMapper(depsModuleImpl.sessionProvider.get());
          }
          case 9:  {
            return (T) new OrderItemMapper(depsModuleImpl.tokenProvider.get());
          }
          case 10:  {
            return (T) new OfferMapper(Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getAppLogger()), depsModuleImpl.interceptorProvider.get());
          }
          case 11:  {
            return (T) new CartProviderHolder(depsModuleImpl.retrofitProvider.get());
          }
          case 12:  {
            // Combines the cached AncProductsRepository (13) and ProductsRepositoryImpl (14), so
            // the loader shares them with the rest of the graph.
            return (T) new GroupedProductsLoader(Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getAppLogger()), depsModuleImpl.cacheProvider.get(), depsModuleImpl.loggerProvider.get());
          }
          case 13:  {
            return (T) new AncProductsRepository(Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getAppLogger()), depsModuleImpl.httpProvider.get(), depsModuleImpl.accountProvider.get());
          }
          case 14:  {
            return (T) new ProductsRepositoryImpl(Preconditions.checkNotNullFromComponent(depsModuleImpl.networkModule.getAppLogger()), depsModuleImpl.httpProvider.get(), depsModuleImpl.accountProvider.get(), depsModuleImpl.tokenProvider.get(), depsModuleImpl.authProvider.get());
          }
          case 15:  {
            // The repository is passed twice, together with the cached ProductsRepositoryImpl that
            // getSeatsRepository also returns.
            return (T) new CartUpdateUseCase(depsModuleImpl.retrofitProvider.get(), depsModuleImpl.retrofitProvider.get(), depsModuleImpl.loggerProvider.get());
          }
          default: {
            // Reached only if a SwitchingProvider is constructed with an id outside 0 to 15.
            throw new AssertionError(id);
          }
        }
      }
    }
  }
}
