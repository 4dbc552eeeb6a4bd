/*
 * Builds the search feature's object graph from a SearchDependencies object. SessionFactoryImpl
 * rejects null dependencies and creates a Session, which sets up three providers: one caching a
 * single SearchPresenter per Session, and two caching factories for results presenters and form
 * view models. Each create(searchId) call on those factories builds a new object that shares the
 * SearchPresenter but gets freshly made helpers such as SearchTransportSync,
 * SearchBarStateProvider and CalreNoDecorator. The remaining getters pass values from the
 * dependencies through after a null check.
 */
package app.session2;

import airlines.AirlinesRepo;
import app.format.PriceFormatter;
import app.brararia.SearchSubscriptionPresenter;
import app.resources5.SearchPresenter;
import app.search.analytics.CalreNoDecorator;
import app.search.intent.SearchResultsPresenter;
import app.search.transport.SearchTransportSync;
import app.search.transport.TransportTypeResolver;
import app.search5.SearchDependencies;
import app.search5.SearchFormViewModel;
import app.searchbar.SearchBarStateProvider;
import app.searchbar.mapper.SearchBarMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

public final class SessionFactory {
    public static SearchFeature.SearchFeatureFactory create() {
        return new SessionFactoryImpl();
    }

    private static final class SessionFactoryImpl implements SearchFeature.SearchFeatureFactory {
        @Override
        public SearchFeature createFeature(SearchDependencies searchDependencies) {
            // A null argument fails here with a NullPointerException before any Session is built.
            Preconditions.checkNotNull(searchDependencies);
            return new Session(searchDependencies);
        }
    }

    private static final class Session implements SearchFeature {
        /**
         * Wrapped in DoubleCheck, so every results presenter, form view model and search bar
         * provider in this Session shares one SearchPresenter.
         */
        private javax.inject.Provider<SearchPresenter> searchPresenterProvider;
        private final Session self;
        /**
         * Both factory providers are wrapped in SingleCheck, so each returns one cached factory
         * object per Session.
         */
        private javax.inject.Provider<SearchFormViewModel.Factory> searchFormFactory;
        private javax.inject.Provider<SearchResultsPresenter.Factory> searchResultsFactory;
        /**
         * Read lazily at get() and create() time, so a dependency returning null fails only when
         * an object that needs it is built.
         */
        private final SearchDependencies dependencies;

        // Creates each binding on demand, selected by its key
        private static final class SessionProvider<T> implements javax.inject.Provider<T> {
            private final Session owner;
            /**
             * initProviders assigns keys 0 to 2; any other value throws AssertionError.
             */
            private final int expressionKey;

            SessionProvider(Session owner, int expressionKey) {
                this.owner = owner;
                this.expressionKey = expressionKey;
            }

            @Override
            public T get() {
                switch (this.expressionKey) {
                    case 0:
                        // The factory holds only the owner, and each create(searchId) builds a new
                        // SearchResultsPresenter. Of its arguments only the SearchPresenter is
                        // shared; the search bar provider, transport sync and CalreNoDecorator are
                        // made anew on every call, and searchId is passed through as given.
                        return (T) new SearchResultsPresenter.Factory() {
                            @Override
                            public SearchResultsPresenter create(String searchId) {
                                return new SearchResultsPresenter(
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getSearchSession()),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getHeaderViewState()),
                                        (SearchPresenter) Session.getSearchPresenterProvider(owner).get(),
                                        Session.getSearchBarStateProvider(owner),
                                        searchId,
                                        Session.getSearchTransportSync(owner),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getCurrencyFormatter2()),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getNotifications2()),
                                        Session.getCalreNo(owner),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getAccount()));
                            }
                        };
                    case 1:
                        // Built once per Session by the DoubleCheck wrapper around this key, from
                        // the search session and the clock.
                        return (T) new SearchPresenter(Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getSearchSession()), Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getClock()));
                    case 2:
                        // As with key 0, each create(searchId) returns a new view model with its
                        // own SearchTransportSync and TransportTypeResolver but the shared
                        // SearchPresenter.
                        return (T) new SearchFormViewModel.Factory() {
                            @Override
                            public SearchFormViewModel create(String searchId) {
                                return new SearchFormViewModel(
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getRouter4()),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getSearchSession()),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getResourceProvider2()),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getHeaderViewState()),
                                        (SearchPresenter) Session.getSearchPresenterProvider(owner).get(),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getResourceProvider()),
                                        searchId,
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getNetworkConfig()),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getPreferences()),
                                        Session.getSearchTransportSync(owner),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getFilterState()),
                                        Preconditions.checkNotNullFromComponent(Session.getDependencies(owner).getAnalytics6()),
                                        new TransportTypeResolver());
                            }
                        };
                    default:
                        throw new AssertionError(expressionKey);
                }
            }
        }

        private Session(SearchDependencies searchDependencies) {
            this.self = this;
            this.dependencies = searchDependencies;
            initProviders(searchDependencies);
        }

        /**
         * Key 1 is the presenter, key 0 the results factory and key 2 the form factory.
         * searchPresenterProvider must be set before any factory create() or
         * getSearchBarStateProvider() runs, since both call its get(); the constructor runs this
         * first, so no getter can run earlier.
         */
        private void initProviders(SearchDependencies searchDependencies) {
            this.searchPresenterProvider = DoubleCheck.provider(new SessionProvider<>(this.self, 1));
            this.searchResultsFactory = SingleCheck.provider(new SessionProvider<>(this.self, 0));
            this.searchFormFactory = SingleCheck.provider(new SessionProvider<>(this.self, 2));
        }

        /**
         * Each call makes a new decorator from the search session and payment repository; nothing
         * is cached.
         */
        private CalreNoDecorator getCalreNoDecorator() {
            return new CalreNoDecorator(Preconditions.checkNotNullFromComponent(this.dependencies.getSearchSession()), Preconditions.checkNotNullFromComponent(this.dependencies.getPaymentRepository()));
        }

        private SearchTransportSync getSearchTransportSync() {
            return new SearchTransportSync(Preconditions.checkNotNullFromComponent(this.dependencies.getFeatureFlags()), Preconditions.checkNotNullFromComponent(this.dependencies.getSearchSession()), Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkConfig()));
        }

        /**
         * Gets the shared SearchPresenter through the cached provider, creating it on first use,
         * and adds a new SearchBarMapper each time.
         */
        private SearchBarStateProvider getSearchBarStateProvider() {
            return new SearchBarStateProvider(Preconditions.checkNotNullFromComponent(this.dependencies.getSearchSession()), Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkClient2()), Preconditions.checkNotNullFromComponent(this.dependencies.getResourceProvider2()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getResourceProvider()), Preconditions.checkNotNullFromComponent(this.dependencies.getRouter4()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getFilterState()), Preconditions.checkNotNullFromComponent(this.dependencies.getPreferences()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkConfig()), Preconditions.checkNotNullFromComponent(this.dependencies.getAnalytics6()),
                    Preconditions.checkNotNullFromComponent(this.dependencies.getTrackingEvents()), this.searchPresenterProvider.get(), new SearchBarMapper());
        }

        @Override
        public PriceFormatter getAnalytics() {
            // Returns the navigator dependency as the PriceFormatter, throwing a
            // NullPointerException if it is null.
            return Preconditions.checkNotNullFromComponent(this.dependencies.getNavigator());
        }

        @Override
        public AirlinesRepo getGateway() {
            return Preconditions.checkNotNullFromComponent(this.dependencies.getNetworkClient2());
        }

        @Override
        public SearchSubscriptionPresenter getRouter() {
            // Not cached: every call goes through ConfigResolver again with the trip data
            // provider.
            return ConfigResolver.resolveConfig(Preconditions.checkNotNullFromComponent(this.dependencies.getTripDataProvider()));
        }

        @Override
        public SearchResultsPresenter.Factory getFeatureApi() {
            // Returns the same factory object on every call within this Session.
            return this.searchResultsFactory.get();
        }

        @Override
        public SearchFormViewModel.Factory getNavigation() {
            return this.searchFormFactory.get();
        }

        /**
         * Static accessors for the nested SessionProvider: getSearchPresenterProvider returns the
         * cached wrapper, and the three getters below it build new helper objects on each call.
         */
        static SearchDependencies getDependencies(Session session) {
            return session.dependencies;
        }

        static javax.inject.Provider getSearchPresenterProvider(Session session) {
            return session.searchPresenterProvider;
        }

        static CalreNoDecorator getCalreNo(Session session) {
            return session.getCalreNoDecorator();
        }

        static SearchTransportSync getSearchTransportSync(Session session) {
            return session.getSearchTransportSync();
        }

        static SearchBarStateProvider getSearchBarStateProvider(Session session) {
            return session.getSearchBarStateProvider();
        }
    }
}
