/*
 * Builds a dependency graph for the seat selection screen from a CheckoutDependencies object and a
 * Fragment. The builder checks both inputs, then the component creates twelve lazy providers, each
 * a SwitchingProvider chosen by an integer id and wrapped in DoubleCheck, so each of those
 * bindings is built at most once per component. Objects taken straight from the dependencies are
 * fetched again on each call and are not cached here. inject fills the fragment's navigation
 * fields, and the other getters hand out the same cached objects to whatever uses this component.
 */
package app.fragment.component;

import androidx.fragment.app.Fragment;

import app.analytics8.AnalyticsService;
import app.booking.repository.CartStore;
import app.di.api.ApiModule;
import app.format.PriceFormatter;
import app.localization2.LocalizationSettingProvider;
import app.mainflow.GetSeatSelectionStatusUseCase;
import app.navigation4.RouterHolder;
import app.search.Labeled;
import app.search.SelectionListener;
import app.seating.SeatSelectionInteractor;
import app.seating.SeatSelectionSegmentsRepository;
import app.seating.SeatSelectionViewModel;
import app.seatselection.gateway.BookingResolver;
import app.seatselection.gateway.OrderDetails;
import app.seatselection.gateway.SeatController;
import app.seatselection.gateway.SeatProvider;
import evdevia.SeatSelectionNavigator;
import evdevia.SeatSelectionRouter;
import app.seatselection2.SeatSelectionFragment;
import logging.AppLog;
import net.selberex.HostConfig;
import ru.zenvinex.solvaria.internal.data.network.SolvariaNetworkApi;
import search2.RouteSearchRepository;
import seatmap.api.SeatsMapApi;
import seatselection.OnlineRegSeatSelector;
import seatselection.OnlineRegSeatSelectorImpl;
import solvaria.SunPercentageRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class FragmentComponentFactory {
    /**
     * Returns a new builder on each call; the builder holds no state, so each build call makes a
     * separate component with its own cached objects.
     */
    public static CheckoutComponent.Builder factory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements CheckoutComponent.Builder {
        @Override
        public CheckoutComponent build(CheckoutDependencies checkoutDependencies, Fragment fragment) {
            // Both inputs are checked before construction, so a null fails here with a
            // NullPointerException instead of later, when a binding is first requested.
            Preconditions.checkNotNull(checkoutDependencies);
            Preconditions.checkNotNull(fragment);
            return new FragmentComponentImpl(checkoutDependencies, fragment);
        }
    }

    /**
     * Holds the graph for one screen. The static accessors below read the provider fields only
     * when a binding is requested, so every field must already be set, as the constructor does
     * through initialize, before the first get.
     */
    private static final class FragmentComponentImpl implements CheckoutComponent {
        private javax.inject.Provider<RouterHolder<SeatSelectionRouter>> navigationProvider;
        private javax.inject.Provider<SeatSelectionRouter> seatSelectionRouterProvider;
        private javax.inject.Provider<CartStore> repositoryProvider;
        private javax.inject.Provider<app.seatselection.presentation.SeatSelectionViewModel> orderMapperProvider;
        private javax.inject.Provider<SeatSelectionSegmentsRepository> segmentsRepositoryProvider;
        private javax.inject.Provider<SeatSelectionInteractor> analyticsInteractorProvider;
        private javax.inject.Provider<SeatSelectionViewModel> viewModelProvider;
        private javax.inject.Provider<OnlineRegSeatSelector> coordinatorProvider;
        private javax.inject.Provider<SeatsMapApi> seatsMapApiProvider;
        private javax.inject.Provider<BookingResolver> seatProviderProvider;
        private javax.inject.Provider<RouteSearchRepository> preferencesProvider;
        private javax.inject.Provider<app.navigation4.NavigatorHolder> navigationHolderProvider;
        /**
         * Refers to this same instance and is handed to every SwitchingProvider, so each provider
         * can reach the other bindings.
         */
        private final FragmentComponentImpl fragmentComponentImpl;
        private final CheckoutDependencies component;
        /**
         * The fragment given to the builder; it is used only when a navigator is built.
         */
        private final Fragment screenScope;

        /**
         * These accessors return the raw provider fields so that SwitchingProvider can read
         * sibling bindings; callers cast the result to the type they expect.
         */
        static javax.inject.Provider getSeatsMapApiProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.seatsMapApiProvider;
        }

        static javax.inject.Provider getRepositoryProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.repositoryProvider;
        }

        static javax.inject.Provider getSegmentsRepositoryProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.segmentsRepositoryProvider;
        }

        static javax.inject.Provider getViewModelProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.viewModelProvider;
        }

        static javax.inject.Provider getNavigationProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.navigationProvider;
        }

        static CheckoutDependencies getComponent(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.component;
        }

        static javax.inject.Provider getOrderMapperProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.orderMapperProvider;
        }

        /**
         * DoubleCheck makes the first get build the object and later gets return the cached one.
         * Nothing is built here, so the order of these assignments does not matter; links between
         * bindings are resolved at get time, for example a first get on the router (id 0) forces
         * the RouterHolder (id 1) to be built.
         */
        private void initialize(CheckoutDependencies checkoutDependencies, Fragment fragment) {
            this.navigationProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 1));
            this.seatSelectionRouterProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 0));
            this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 4));
            this.orderMapperProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 5));
            this.segmentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 3));
            this.analyticsInteractorProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 2));
            this.viewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 7));
            this.coordinatorProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 6));
            this.seatsMapApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 9));
            this.seatProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 8));
            this.preferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 10));
            this.navigationHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this.fragmentComponentImpl, 11));
        }

        /**
         * The navigator holder and the router both come from the one cached RouterHolder (id 1),
         * so they stay paired; the navigator is a new object on each injection.
         */
        private SeatSelectionFragment injectFragment(SeatSelectionFragment seatSelectionFragment) {
            seatSelectionFragment.ciceroneHolder = this.navigationHolderProvider.get();
            seatSelectionFragment.navigator = createHelper();
            seatSelectionFragment.router = this.seatSelectionRouterProvider.get();
            return seatSelectionFragment;
        }

        /**
         * Builds a new navigator on every call, without caching, from the cached router, this
         * screen's fragment and the log from the dependencies.
         */
        private SeatSelectionNavigator createHelper() {
            return new SeatSelectionNavigator(this.seatSelectionRouterProvider.get(), this.screenScope, appLog());
        }

        /**
         * Getters that read straight from the dependencies ask for the object again on each call
         * and fail with a NullPointerException if the dependencies return null.
         */
        @Override
        public AnalyticsService getAuthProvider() {
            return Preconditions.checkNotNullFromComponent(this.component.getAnalyticsService());
        }

        @Override
        public PriceFormatter getPriceFormatter() {
            return Preconditions.checkNotNullFromComponent(this.component.getPriceFormatter());
        }

        /**
         * Returns the same price formatter as getPriceFormatter under another interface method;
         * getCurrency below does the same.
         */
        @Override
        public PriceFormatter getNetworkClient() {
            return getPriceFormatter();
        }

        @Override
        public PriceFormatter getCurrency() {
            return getPriceFormatter();
        }

        @Override
        public Labeled getPriceFormatter2() {
            return Preconditions.checkNotNullFromComponent(this.component.getLabeled());
        }

        @Override
        public HostConfig hostConfig() {
            return Preconditions.checkNotNullFromComponent(this.component.getHostConfig());
        }

        @Override
        public LocalizationSettingProvider getAppConfig() {
            return Preconditions.checkNotNullFromComponent(this.component.getLocalizationSettingProvider());
        }

        /**
         * Returns the cached router (id 0) typed as a SelectionListener.
         */
        @Override
        public SelectionListener getRouteResolver() {
            return this.seatSelectionRouterProvider.get();
        }

        @Override
        public RouteSearchRepository getCarriers() {
            return this.preferencesProvider.get();
        }

        @Override
        public OrderDetails orderDetails() {
            return Preconditions.checkNotNullFromComponent(this.component.getOrderDetails());
        }

        /**
         * Delegates to orderDetails, so both methods return what the dependencies supply.
         */
        @Override
        public OrderDetails getSearchRepository() {
            return orderDetails();
        }

        @Override
        public BookingResolver bookingResolver() {
            return this.seatProviderProvider.get();
        }

        /**
         * Returns the cached segments repository (id 3) typed as the status use case.
         */
        @Override
        public GetSeatSelectionStatusUseCase getLocaleProvider() {
            return this.segmentsRepositoryProvider.get();
        }

        /**
         * seatController, seatProvider and getStorage all return the one cached cart from id 4, so
         * they hand out the same object under three types.
         */
        @Override
        public SeatController seatController() {
            return this.repositoryProvider.get();
        }

        /**
         * Performs field injection only; the fragment passed in is changed in place.
         */
        @Override
        public void inject(SeatSelectionFragment seatSelectionFragment) {
            injectFragment(seatSelectionFragment);
        }

        @Override
        public SeatProvider seatProvider() {
            return this.repositoryProvider.get();
        }

        @Override
        public AppLog appLog() {
            return Preconditions.checkNotNullFromComponent(this.component.getAppLog());
        }

        @Override
        public OnlineRegSeatSelector getDateRepository() {
            return this.coordinatorProvider.get();
        }

        @Override
        public SeatSelectionInteractor getTrackingService() {
            return this.analyticsInteractorProvider.get();
        }

        @Override
        public CartStore getStorage() {
            return this.repositoryProvider.get();
        }

        /**
         * The self reference and both inputs are stored before initialize runs, because the
         * providers created there keep this instance and read its fields later.
         */
        private FragmentComponentImpl(CheckoutDependencies checkoutDependencies, Fragment fragment) {
            this.fragmentComponentImpl = this;
            this.component = checkoutDependencies;
            this.screenScope = fragment;
            initialize(checkoutDependencies, fragment);
        }

        /**
         * Holds the id and a reference to the component; initialize makes one instance for each
         * binding.
         */
        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final FragmentComponentImpl component;
            private final int id;

            SwitchingProvider(FragmentComponentImpl fragmentComponentImpl, int i) {
                this.component = fragmentComponentImpl;
                this.id = i;
            }

            // Creates the binding selected by id; callers wrap it for scoping.
            @Override
            public T get() {
                switch (this.id) {
                    // The router and the navigator holder (id 11) are both taken from the single
                    // cached RouterHolder of id 1.
                    case 0:
                        return (T) ((RouterHolder<SeatSelectionRouter>) FragmentComponentImpl.getNavigationProvider(this.component).get()).getRouter();
                    case 1:
                        // The holder owns a router built from the analytics service of the
                        // dependencies.
                        return (T) RouterHolder.Companion.create(new SeatSelectionRouter(Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getAnalyticsService())));
                    case 2:
                        // The segments repository and the cart come from this component's
                        // providers; the itinerary listener comes straight from the dependencies.
                        // The cart also gives the lowest seat price.
                        return (T) new SeatSelectionInteractor(Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getItineraryListener()),
                                (SeatSelectionSegmentsRepository) FragmentComponentImpl.getSegmentsRepositoryProvider(this.component).get(),
                                (CartStore) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (CartStore) FragmentComponentImpl.getRepositoryProvider(this.component).get());
                    // Built from the cached cart (id 4), the cached order mapper (id 5) and the
                    // order details from the dependencies.
                    case 3:
                        return (T) new SeatSelectionSegmentsRepository((CartStore) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (app.seatselection.presentation.SeatSelectionViewModel) FragmentComponentImpl.getOrderMapperProvider(this.component).get(),
                                Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getOrderDetails()));
                    // Each of the four inputs is fetched from the dependencies and null-checked;
                    // the cart built here is shared by ids 2, 3, 6 and 7 and by the cart getters.
                    case 4:
                        return (T) new CartStore(Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getAnalyticsService()),
                                Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getProductSearchApi()),
                                Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getSearchResultsSource()),
                                Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getResultsWriter()));
                    case 5:
                        // This presentation view model is shared as the order mapper by ids 3 and
                        // 7.
                        return (T) new app.seatselection.presentation.SeatSelectionViewModel(Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getOrderDetails()));
                    case 6:
                        // The cart binding (id 4) is read twice: once as the online registration
                        // repository and once as the seat controller.
                        return (T) new OnlineRegSeatSelectorImpl((CartStore) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (CartStore) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (SeatSelectionViewModel) FragmentComponentImpl.getViewModelProvider(this.component).get());
                    // Needs ids 4 and 5; the view model built here is then passed into id 6.
                    case 7:
                        return (T) new SeatSelectionViewModel((CartStore) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (app.seatselection.presentation.SeatSelectionViewModel) FragmentComponentImpl.getOrderMapperProvider(this.component).get());
                    case 8:
                        // Builds the booking resolver from the seats map API of id 9, so the
                        // resolver uses the one cached API instance.
                        return (T) ApiModule.Companion.provideRepository((SeatsMapApi) FragmentComponentImpl.getSeatsMapApiProvider(this.component).get());
                    case 9:
                        // Combines the API client factory and the host config from the
                        // dependencies.
                        return (T) ApiModule.Companion.provideApi(Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getApiClientFactory()),
                                Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getHostConfig()));
                    case 10:
                        // Creates a client for the value from getSuncalk with the default client
                        // and Gson configs, creates a SolvariaNetworkApi from that client and
                        // wraps it in the repository.
                        return (T) new SunPercentageRepository(Preconditions.checkNotNullFromComponent(FragmentComponentImpl.getComponent(this.component).getApiClientFactory())
                                .create(FragmentComponentImpl.getComponent(this.component).getAppModules().getSuncalk(), network.client.ClientDefaultsKt.getDefaultClientConfig(), network.client.ClientDefaultsKt.getDefaultGsonConfig()).create(SolvariaNetworkApi.class));
                    case 11:
                        return (T) ((RouterHolder<SeatSelectionRouter>) FragmentComponentImpl.getNavigationProvider(this.component).get()).getNavigatorHolder();
                    default:
                        // Reached only for ids outside 0 to 11, which initialize never passes.
                        throw new AssertionError(this.id);
                }
            }
        }
    }
}
