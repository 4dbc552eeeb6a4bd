/*
 * Assembles a SearchComponent from SearchDependencies, wiring the search repository, state holders
 * and view-model objects through lazily created providers. The constructor stores the
 * dependencies, and initProviders then fills the provider fields. Each field wraps a
 * SwitchingProvider whose integer id selects, in one switch, what to build. Most are wrapped in
 * DoubleCheck, so the first get() builds the object and later calls return that same instance.
 * SearchInteractor pulls the repository, session state holder and state controller, and
 * SearchFilterVisibility pulls SearchInteractor, so each component shares one instance of each.
 * The public getters just call get() on the matching provider.
 */
package app.booking.di;

import app.interval.SearchQuery;
import app.search.filters.DateFormatter;
import app.search.filters.DateMapper;
import app.search.filters.FiltersStore;
import app.search.filters.SearchMapper;
import app.search.filters.SearchViewModel;
import app.search.mapper.SearchResponseConverter;
import app.search.mapper.SegmentMapper;
import app.search.mapper.TripRequestBuilder;
import app.search6.SearchDateShifter;
import app.search6.SearchInteractor;
import app.search6.SearchSessionStateHolder;
import app.search6.SearchStateController;
import app.ticket.check.FilterFeature;
import kq0.search.SearchRepositoryImpl;
import logging.AppLog;
import logging.ErrorLogger;
import search.api.SearchApi2;
import app.search.di.SearchDependencies;
import search.filter2.SearchFilterVisibility;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

public final class BridgeFactory {
    public static SearchComponent.Builder builder() {
        return new BridgeBuilder();
    }

    private static final class BridgeBuilder implements SearchComponent.Builder {
        @Override
        public SearchComponent build(SearchDependencies searchDependencies) {
            Preconditions.checkNotNull(searchDependencies);
            return new BridgeComponent(searchDependencies);
        }
    }

    /**
     * Provider fields are only read inside SwitchingProvider.get, so they only need to be assigned
     * before any getter runs, not in any particular order.
     */
    private static final class BridgeComponent implements SearchComponent {
        private final BridgeComponent self = this;
        private final SearchDependencies module;
        /**
         * Caching view of searchRepositoryImplProvider; SearchInteractor (id 6) reads through this
         * one, so the repository it gets is built once per component.
         */
        private javax.inject.Provider<SearchRepositoryImpl> filterStateProvider;
        /**
         * Cached SearchDateShifter (id 8), returned by getSearchConfig as a DateMapper.
         */
        private javax.inject.Provider<SearchDateShifter> interactionLoggerProvider;

        @Override
        public DateMapper getSearchConfig() {
            return interactionLoggerProvider.get();
        }

        /**
         * Returns the cached SearchStateController (id 4) as FiltersStore; SearchInteractor
         * receives this same instance cast to FiltersStore.
         */
        @Override
        public FiltersStore getSearchParams() {
            return filterVisibilityLoggerProvider.get();
        }

        /**
         * SearchFilterVisibility (id 9) is built on the shared SearchInteractor, so resolving it
         * first also builds the interactor, its repository and its state objects.
         */
        @Override
        public FilterFeature getFilterFeature() {
            return analyticsProvider.get();
        }

        @Override
        public SearchViewModel getSearchSession() {
            return searchInteractorProvider.get();
        }

        @Override
        public DateFormatter getSearchState() {
            return navigationProvider.get();
        }

        /**
         * Not cached: each SearchRepositoryImpl build (id 0) gets a new TripRequestBuilder from
         * the config provider and the search params.
         */
        private TripRequestBuilder createClientConfig() {
            return new TripRequestBuilder(Preconditions.checkNotNullFromComponent(module.getSearchConfigProvider()), Preconditions.checkNotNullFromComponent(module.getSearchParams()));
        }

        /**
         * Also unshared: each SearchResponseConverter made by the id-2 factory gets its own
         * SegmentMapper, built on the cached log from httpLoggingInterceptorProvider.
         */
        private SegmentMapper createServiceConfig() {
            return new SegmentMapper(httpLoggingInterceptorProvider.get());
        }

        private javax.inject.Provider<SearchInteractor> searchInteractorProvider;
        private javax.inject.Provider<SearchStateController> filterVisibilityLoggerProvider;
        private javax.inject.Provider<AppLog> httpLoggingInterceptorProvider;
        private javax.inject.Provider<SearchSessionStateHolder> searchViewModelProvider;
        private javax.inject.Provider<SearchResponseConverter.SearchResponseMapperFactory> searchResponseMapperFactoryProvider;
        /**
         * Raw, uncached provider for id 0; only filterStateProvider wraps it, so calling get() on
         * this field directly builds a new repository each time.
         */
        private javax.inject.Provider<SearchRepositoryImpl> searchRepositoryImplProvider;
        /**
         * Raw provider for id 3, kept alongside the cached httpLoggingInterceptorProvider that
         * wraps it.
         */
        private javax.inject.Provider<AppLog> abstractLoggingInterceptorProvider;
        private javax.inject.Provider<SearchApi2> apiServiceProvider;
        private javax.inject.Provider<SearchFilterVisibility> analyticsProvider;

        private javax.inject.Provider<DateFormatter> navigationProvider;

        /**
         * Providers are only created here, never invoked, so no dependency accessor runs until a
         * getter is first called.
         */
        private BridgeComponent(SearchDependencies module) {
            this.module = module;
            initProviders(module);
        }

        private void initProviders(SearchDependencies module) {
            // DoubleCheck caches the first result and guards creation with a lock, so the
            // SearchApi2 is created once per component even across threads.
            this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<SearchApi2>(self, 1));
            // The inner assignment stores the raw id-3 provider in
            // abstractLoggingInterceptorProvider and the cached wrapper in
            // httpLoggingInterceptorProvider.
            this.httpLoggingInterceptorProvider = DoubleCheck.provider(this.abstractLoggingInterceptorProvider = new SwitchingProvider<AppLog>(self, 3));
            // SingleCheck also caches but without locking, so concurrent first calls may create
            // more than one mapper factory; the factory reads component fields only when create is
            // called.
            this.searchResponseMapperFactoryProvider = SingleCheck.provider(new SwitchingProvider<SearchResponseConverter.SearchResponseMapperFactory>(self, 2));
            this.searchRepositoryImplProvider =
                    new SwitchingProvider<SearchRepositoryImpl>(self, 0);
            this.filterStateProvider = DoubleCheck.provider(this.searchRepositoryImplProvider);
            this.filterVisibilityLoggerProvider =
                    DoubleCheck.provider(new SwitchingProvider<SearchStateController>(self, 4));
            this.searchViewModelProvider = DoubleCheck.provider(new SwitchingProvider<SearchSessionStateHolder>(self, 5));
            this.searchInteractorProvider = DoubleCheck.provider(new SwitchingProvider<SearchInteractor>(self, 6));
            this.navigationProvider = DoubleCheck.provider(new SwitchingProvider<DateFormatter>(self, 7));
            this.interactionLoggerProvider = DoubleCheck.provider(new SwitchingProvider<SearchDateShifter>(self, 8));
            this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<SearchFilterVisibility>(self, 9));
        }

        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final BridgeComponent bridgeComponent;
            private final int id;
            SwitchingProvider(BridgeComponent bridgeComponent, int i) {
                this.bridgeComponent = bridgeComponent;
                this.id = i;
            }
            @Override
            public T get() {
                // Each id builds one type. The unchecked cast to T holds only because
                // initProviders pairs each id with the matching Provider type, so a new id must be
                // added in both places.
                switch (this.id) {
                    case 0:
                        // Needs the API (id 1) and mapper-factory (id 2) providers plus two
                        // dependency values through createClientConfig; all are resolved now, not
                        // when the component was built.
                        return (T) new SearchRepositoryImpl(this.bridgeComponent.apiServiceProvider.get(), this.bridgeComponent.createClientConfig(), Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getSearchRequestAnalytics()), this.bridgeComponent.searchResponseMapperFactoryProvider.get());
                    case 1:
                        return (T) AccountFactory.create(Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getBaseUrl()), Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getRetrofitFactory()));
                    case 2:
                        // Returns a factory rather than a converter because each converter needs a
                        // SearchQuery known only at call time; the other arguments are filled from
                        // the component on each create call.
                        return (T) new SearchResponseConverter.SearchResponseMapperFactory() {
                            @Override
                            public SearchResponseConverter create(SearchQuery searchQuery) {
                                return new SearchResponseConverter(searchQuery, Preconditions.checkNotNullFromComponent(SwitchingProvider.this.bridgeComponent.module.getSearchConfigProvider()), SwitchingProvider.this.bridgeComponent.createServiceConfig(), (ErrorLogger) SwitchingProvider.this.bridgeComponent.httpLoggingInterceptorProvider.get());
                            }
                        };
                    case 3:
                        // Hands back the dependencies' log object itself, throwing
                        // NullPointerException if getLog returns null.
                        return (T) Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getLog());
                    case 4:
                        // Reads getLog directly instead of through the cached provider, and takes
                        // the shared SearchSessionStateHolder (id 5).
                        return (T) new SearchStateController(Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getLog()), this.bridgeComponent.searchViewModelProvider.get());
                    case 5:
                        return (T) new SearchSessionStateHolder();
                    case 6:
                        // The casts rely on the repository also being a SearchMapper and the state
                        // controller a FiltersStore; otherwise this line throws
                        // ClassCastException.
                        return (T) new SearchInteractor(Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getSearchConfigProvider()), (SearchMapper) this.bridgeComponent.filterStateProvider.get(), this.bridgeComponent.searchViewModelProvider.get(), (FiltersStore) this.bridgeComponent.filterVisibilityLoggerProvider.get());
                    case 7:
                        return (T) NavigationFactory.create(Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getSearchConfigProvider()));
                    case 8:
                        return (T) new SearchDateShifter(Preconditions.checkNotNullFromComponent(this.bridgeComponent.module.getSearchConfigProvider()));
                    case 9:
                        return (T) new SearchFilterVisibility((SearchViewModel) this.bridgeComponent.searchInteractorProvider.get());
                    default:
                        // Reached only if a SwitchingProvider is given an id outside 0 to 9; the
                        // AssertionError carries that id.
                        throw new AssertionError(this.id);
                }
            }
        }
    }
}
