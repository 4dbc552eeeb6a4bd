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

public final class SessionFactory {
    public static SearchFeature.SearchFeatureFactory create() {
        return new SessionFactoryImpl();
    }

    private static final class SessionFactoryImpl implements SearchFeature.SearchFeatureFactory {
        @Override
        public SearchFeature createFeature(SearchDependencies searchDependencies) {
            qe.d_2.a(searchDependencies);
            return new Session(searchDependencies);
        }
    }

    /**
     * Only searchPresenterProvider and the two factories are held; every other collaborator is
     * rebuilt on each request.
     */
    private static final class Session implements SearchFeature {
        private xf.a_2<SearchPresenter> searchPresenterProvider;
        private final Session self;
        private xf.a_2<SearchFormViewModel.Factory> searchFormFactory;
        private xf.a_2<SearchResultsPresenter.Factory> searchResultsFactory;
        private final SearchDependencies dependencies;

        // Creates each binding on demand, selected by its key
        private static final class SessionProvider<T> implements xf.a_2<T> {
            private final Session owner;
            private final int expressionKey;

            SessionProvider(Session owner, int expressionKey) {
                this.owner = owner;
                this.expressionKey = expressionKey;
            }

            @Override
            public T get() {
                // Key 0 and key 2 return factories, not presenters; each create() call builds a
                // new object with searchId as its only per-call input.
                switch (this.expressionKey) {
                    case 0:
                        return (T) new SearchResultsPresenter.Factory() {
                            @Override
                            public SearchResultsPresenter create(String searchId) {
                                // The search bar state, transport sync and analytics decorator are
                                // new instances on every create() call.
                                return new SearchResultsPresenter(
                                        qe.d_2.c(Session.getDependencies(owner).getSearchSession()),
                                        qe.d_2.c(Session.getDependencies(owner).getHeaderViewState()),
                                        (SearchPresenter) Session.getSearchPresenterProvider(owner).get(),
                                        Session.getSearchBarStateProvider(owner),
                                        searchId,
                                        Session.getSearchTransportSync(owner),
                                        qe.d_2.c(Session.getDependencies(owner).getCurrencyFormatter2()),
                                        qe.d_2.c(Session.getDependencies(owner).getNotifications2()),
                                        Session.getCalreNo(owner),
                                        qe.d_2.c(Session.getDependencies(owner).getAccount()));
                            }
                        };
                    case 1:
                        // Key 1 builds the shared SearchPresenter from the search session and
                        // clock.
                        return (T) new SearchPresenter(qe.d_2.c(Session.getDependencies(owner).getSearchSession()), qe.d_2.c(Session.getDependencies(owner).getClock()));
                    case 2:
                        return (T) new SearchFormViewModel.Factory() {
                            @Override
                            public SearchFormViewModel create(String searchId) {
                                return new SearchFormViewModel(
                                        qe.d_2.c(Session.getDependencies(owner).getRouter4()),
                                        qe.d_2.c(Session.getDependencies(owner).getSearchSession()),
                                        qe.d_2.c(Session.getDependencies(owner).getResourceProvider2()),
                                        qe.d_2.c(Session.getDependencies(owner).getHeaderViewState()),
                                        (SearchPresenter) Session.getSearchPresenterProvider(owner).get(),
                                        qe.d_2.c(Session.getDependencies(owner).getResourceProvider()),
                                        searchId,
                                        qe.d_2.c(Session.getDependencies(owner).getNetworkConfig()),
                                        qe.d_2.c(Session.getDependencies(owner).getPreferences()),
                                        Session.getSearchTransportSync(owner),
                                        qe.d_2.c(Session.getDependencies(owner).getFilterState()),
                                        qe.d_2.c(Session.getDependencies(owner).getAnalytics6()),
                                        new TransportTypeResolver());
                            }
                        };
                    default:
                        // Only keys 0, 1 and 2 are created in initProviders; any other key is a
                        // wiring error.
                        throw new AssertionError(expressionKey);
                }
            }
        }

        private Session(SearchDependencies searchDependencies) {
            this.self = this;
            this.dependencies = searchDependencies;
            // Must run after dependencies is set, since every provider key reads it.
            initProviders(searchDependencies);
        }

        private void initProviders(SearchDependencies searchDependencies) {
            // Assigned before the factories are used, because both factory bodies and
            // getSearchBarStateProvider call its get().
            this.searchPresenterProvider = qe.b_2.b(new SessionProvider<>(this.self, 1));
            // The factories use a different wrapper from the presenter.
            this.searchResultsFactory = qe.f_2.a(new SessionProvider<>(this.self, 0));
            this.searchFormFactory = qe.f_2.a(new SessionProvider<>(this.self, 2));
        }

        /**
         * No caching: each call builds a new decorator over the current dependencies.
         */
        private CalreNoDecorator getCalreNoDecorator() {
            return new CalreNoDecorator(qe.d_2.c(this.dependencies.getSearchSession()), qe.d_2.c(this.dependencies.getPaymentRepository()));
        }

        private SearchTransportSync getSearchTransportSync() {
            return new SearchTransportSync(qe.d_2.c(this.dependencies.getFeatureFlags()), qe.d_2.c(this.dependencies.getSearchSession()), qe.d_2.c(this.dependencies.getNetworkConfig()));
        }

        private SearchBarStateProvider getSearchBarStateProvider() {
            // Also calls searchPresenterProvider.get(), so it must not run before initProviders.
            return new SearchBarStateProvider(qe.d_2.c(this.dependencies.getSearchSession()), qe.d_2.c(this.dependencies.getNavigator()),
                    qe.d_2.c(this.dependencies.getNetworkClient2()), qe.d_2.c(this.dependencies.getResourceProvider2()),
                    qe.d_2.c(this.dependencies.getResourceProvider()), qe.d_2.c(this.dependencies.getRouter4()),
                    qe.d_2.c(this.dependencies.getFilterState()), qe.d_2.c(this.dependencies.getPreferences()),
                    qe.d_2.c(this.dependencies.getNetworkConfig()), qe.d_2.c(this.dependencies.getAnalytics6()),
                    qe.d_2.c(this.dependencies.getTrackingEvents()), this.searchPresenterProvider.get(), new SearchBarMapper());
        }

        @Override
        public PriceFormatter getAnalytics() {
            return qe.d_2.c(this.dependencies.getNavigator());
        }

        @Override
        public AirlinesRepo getGateway() {
            return qe.d_2.c(this.dependencies.getNetworkClient2());
        }

        @Override
        public SearchSubscriptionPresenter getRouter() {
            // Resolved again on every call; no instance is kept.
            return ConfigResolver.resolveConfig(qe.d_2.c(this.dependencies.getTripDataProvider()));
        }

        @Override
        public SearchResultsPresenter.Factory getFeatureApi() {
            return this.searchResultsFactory.get();
        }

        @Override
        public SearchFormViewModel.Factory getNavigation() {
            return this.searchFormFactory.get();
        }

        /**
         * Static accessors let the nested SessionProvider and anonymous factories reach private
         * state.
         */
        static SearchDependencies getDependencies(Session session) {
            return session.dependencies;
        }

        static xf.a_2 getSearchPresenterProvider(Session session) {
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
