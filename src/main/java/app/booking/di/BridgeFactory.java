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

public final class BridgeFactory {
    public static SearchComponent.Builder builder() {
        return new BridgeBuilder();
    }

    private static final class BridgeBuilder implements SearchComponent.Builder {
        @Override
        public SearchComponent build(SearchDependencies searchDependencies) {
            qe.d_2.a(searchDependencies);
            return new BridgeComponent(searchDependencies);
        }
    }

    /**
     * Getters map to provider ids: getSearchConfig to 8, getSearchParams to 4, getFilterFeature to
     * 9, getSearchSession to 6 and getSearchState to 7.
     */
    private static final class BridgeComponent implements SearchComponent {
        private final BridgeComponent self = this;
        private final SearchDependencies module;
        private xf.a_2<SearchRepositoryImpl> filterStateProvider;
        private xf.a_2<SearchDateShifter> interactionLoggerProvider;

        @Override
        public DateMapper getSearchConfig() {
            return interactionLoggerProvider.get();
        }

        @Override
        public FiltersStore getSearchParams() {
            return filterVisibilityLoggerProvider.get();
        }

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
         * Builds a new TripRequestBuilder on each call, once for every repository that id 0
         * creates.
         */
        private TripRequestBuilder createClientConfig() {
            return new TripRequestBuilder(qe.d_2.c(module.getSearchConfigProvider()), qe.d_2.c(module.getSearchParams()));
        }

        /**
         * Builds a new SegmentMapper on each call; every instance receives the logger from
         * httpLoggingInterceptorProvider.
         */
        private SegmentMapper createServiceConfig() {
            return new SegmentMapper(httpLoggingInterceptorProvider.get());
        }

        private xf.a_2<SearchInteractor> searchInteractorProvider;
        private xf.a_2<SearchStateController> filterVisibilityLoggerProvider;
        private xf.a_2<AppLog> httpLoggingInterceptorProvider;
        private xf.a_2<SearchSessionStateHolder> searchViewModelProvider;
        private xf.a_2<SearchResponseConverter.SearchResponseMapperFactory> searchResponseMapperFactoryProvider;
        private xf.a_2<SearchRepositoryImpl> searchRepositoryImplProvider;
        private xf.a_2<AppLog> abstractLoggingInterceptorProvider;
        private xf.a_2<SearchApi2> apiServiceProvider;
        private xf.a_2<SearchFilterVisibility> analyticsProvider;

        private xf.a_2<DateFormatter> navigationProvider;

        private BridgeComponent(SearchDependencies module) {
            this.module = module;
            initProviders(module);
        }

        /**
         * Order matters only where one provider directly wraps another.
         * searchRepositoryImplProvider must be assigned before filterStateProvider wraps it, and
         * abstractLoggingInterceptorProvider is assigned inside its wrapping call. All other
         * providers read the component's fields at get() time, so no get() may run before this
         * method returns.
         */
        private void initProviders(SearchDependencies module) {
            this.apiServiceProvider = qe.b_2.b(new SwitchingProvider<SearchApi2>(self, 1));
            this.httpLoggingInterceptorProvider = qe.b_2.b(this.abstractLoggingInterceptorProvider = new SwitchingProvider<AppLog>(self, 3));
            this.searchResponseMapperFactoryProvider = qe.f_2.a(new SwitchingProvider<SearchResponseConverter.SearchResponseMapperFactory>(self, 2));
            // Left unwrapped; sharing of repository instances goes only through
            // filterStateProvider.
            this.searchRepositoryImplProvider =
                    new SwitchingProvider<SearchRepositoryImpl>(self, 0);
            this.filterStateProvider = qe.b_2.b(this.searchRepositoryImplProvider);
            this.filterVisibilityLoggerProvider =
                    qe.b_2.b(new SwitchingProvider<SearchStateController>(self, 4));
            this.searchViewModelProvider = qe.b_2.b(new SwitchingProvider<SearchSessionStateHolder>(self, 5));
            this.searchInteractorProvider = qe.b_2.b(new SwitchingProvider<SearchInteractor>(self, 6));
            this.navigationProvider = qe.b_2.b(new SwitchingProvider<DateFormatter>(self, 7));
            this.interactionLoggerProvider = qe.b_2.b(new SwitchingProvider<SearchDateShifter>(self, 8));
            this.analyticsProvider = qe.b_2.b(new SwitchingProvider<SearchFilterVisibility>(self, 9));
        }

        /**
         * Ids 0–9 each map to one binding. The (T) cast is unchecked, so a mismatched id fails
         * only at the point of use.
         */
        private static final class SwitchingProvider<T> implements xf.a_2<T> {
            private final BridgeComponent bridgeComponent;
            private final int id;
            SwitchingProvider(BridgeComponent bridgeComponent, int i) {
                this.bridgeComponent = bridgeComponent;
                this.id = i;
            }
            @Override
            public T get() {
                switch (this.id) {
                    case 0:
                        // Pulls ids 1 and 2 through their providers and builds a new client config
                        // for each repository.
                        return (T) new SearchRepositoryImpl((SearchApi2) this.bridgeComponent.apiServiceProvider.get(), this.bridgeComponent.createClientConfig(), qe.d_2.c(this.bridgeComponent.module.getSearchRequestAnalytics()), (SearchResponseConverter.SearchResponseMapperFactory) this.bridgeComponent.searchResponseMapperFactoryProvider.get());
                    case 1:
                        return (T) AccountFactory.create(qe.d_2.c(this.bridgeComponent.module.getBaseUrl()), qe.d_2.c(this.bridgeComponent.module.getRetrofitFactory()));
                    case 2:
                        // Each create() call builds a new SegmentMapper for the given query
                        // through createServiceConfig.
                        return (T) new SearchResponseConverter.SearchResponseMapperFactory() {
                            @Override
                            public SearchResponseConverter create(SearchQuery searchQuery) {
                                return new SearchResponseConverter(searchQuery, qe.d_2.c(SwitchingProvider.this.bridgeComponent.module.getSearchConfigProvider()), SwitchingProvider.this.bridgeComponent.createServiceConfig(), (ErrorLogger) SwitchingProvider.this.bridgeComponent.httpLoggingInterceptorProvider.get());
                            }
                        };
                    case 3:
                        return (T) qe.d_2.c(this.bridgeComponent.module.getLog());
                    case 4:
                        // Reads id 5 through searchViewModelProvider, so the controller and the
                        // interactor share whatever that provider returns.
                        return (T) new SearchStateController(qe.d_2.c(this.bridgeComponent.module.getLog()), (SearchSessionStateHolder) this.bridgeComponent.searchViewModelProvider.get());
                    case 5:
                        return (T) new SearchSessionStateHolder();
                    case 6:
                        // This pulls id 0 through filterStateProvider, plus ids 5 and 4, and id 4
                        // pulls id 5 again. For example, the first getSearchSession() call builds
                        // 1, 2, 0, 5, 4 and then 6.
                        return (T) new SearchInteractor(qe.d_2.c(this.bridgeComponent.module.getSearchConfigProvider()), (SearchMapper) this.bridgeComponent.filterStateProvider.get(), (SearchSessionStateHolder) this.bridgeComponent.searchViewModelProvider.get(), (FiltersStore) this.bridgeComponent.filterVisibilityLoggerProvider.get());
                    case 7:
                        return (T) NavigationFactory.create(qe.d_2.c(this.bridgeComponent.module.getSearchConfigProvider()));
                    case 8:
                        return (T) new SearchDateShifter(qe.d_2.c(this.bridgeComponent.module.getSearchConfigProvider()));
                    case 9:
                        // Depends on id 6, so the first getFilterFeature() call builds the whole
                        // chain behind the interactor.
                        return (T) new SearchFilterVisibility((SearchViewModel) this.bridgeComponent.searchInteractorProvider.get());
                    default:
                        // Reached only if a provider was built with an id outside 0–9.
                        throw new AssertionError(this.id);
                }
            }
        }
    }
}
