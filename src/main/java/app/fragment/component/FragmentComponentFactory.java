package app.fragment.component;

import androidx.fragment.app.Fragment;

import app.analytics8.AnalyticsService;
import app.booking.repository.CartRepository;
import app.booking.repository.CartStore;
import app.localization2.LocalizationSettingProvider;
import app.logging.AppLog;
import app.navigation.host.NavigationHost;
import app.routing.RouterProvider;
import app.seating.SeatSelectionInteractor;
import app.seating.SeatSelectionSegmentsRepository;
import app.seating.SeatSelectionViewModel;
import app.seatmap.preferences.SeatMapPreferences;
import app.seatmap.preferences.provider.SeatMapPreferencesProvider;
import app.seatselection.coordinator.SeatSelectionCoordinator;
import app.seatselection.coordinator.SeatSelectionCoordinatorImpl;
import app.seatselection.coordinator.SeatSelectionDataSource;
import app.seatselection.di.NavigationFactory;
import app.seatselection.di.NavigationHolderFactory;
import app.seatselection.di.SeatMapPreferencesFactory;
import app.seatselection.di.SeatMapPreferencesProviderFactory;
import app.seatselection.di.SeatProviderFactory;
import app.seatselection.di.SeatSelectionRouterFactory;
import app.seatselection.di.SeatsMapApiFactory;
import app.seatselection.gateway.BookingResolver;
import app.seatselection.gateway.OrderDetails;
import app.seatselection.gateway.SeatController;
import app.seatselection.gateway.SeatProvider;
import app.seatselection.mapper.SeatSelectionOrderMapper;
import evdevia.SeatSelectionNavigator;
import evdevia.SeatSelectionRouter;
import app.seatselection2.SeatSelectionFragment;
import app.seatselection2.SeatSelectionFragmentInjector;
import app.storage.LocalStorage;
import net.selberex.HostConfig;
import seatmap.api.SeatsMapApi;
import seatselection.SeatSelectionOnlineRegRepo;
import xf.a_2;

public final class FragmentComponentFactory {
    /**
     * Every call returns a new builder. Each create call yields its own component with its own
     * providers, tied to the Fragment passed in.
     */
    public static CheckoutComponent.Builder factory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements CheckoutComponent.Builder {
        @Override
        public CheckoutComponent build(CheckoutDependencies checkoutDependencies, Fragment fragment) {
            qe.d_2.a(checkoutDependencies);
            qe.d_2.a(fragment);
            return new FragmentComponentImpl(checkoutDependencies, fragment);
        }
    }

    private static final class FragmentComponentImpl implements CheckoutComponent {
        /**
         * Assigned once in initialize. Nothing else writes these fields.
         */
        private a_2<com.github.terrakok.cicerone.Cicerone<SeatSelectionRouter>> navigationProvider;
        private a_2<SeatSelectionRouter> seatSelectionRouterProvider;
        private a_2<SeatSelectionOnlineRegRepo> repositoryProvider;
        private a_2<SeatSelectionOrderMapper> orderMapperProvider;
        private a_2<SeatSelectionSegmentsRepository> segmentsRepositoryProvider;
        private a_2<SeatSelectionInteractor> analyticsInteractorProvider;
        private a_2<SeatSelectionViewModel> viewModelProvider;
        private a_2<SeatSelectionCoordinatorImpl> coordinatorProvider;
        private a_2<SeatsMapApi> seatsMapApiProvider;
        private a_2<SeatProvider> seatProviderProvider;
        private a_2<SeatMapPreferences> preferencesProvider;
        private a_2<com.github.terrakok.cicerone.NavigatorHolder> navigationHolderProvider;
        private final FragmentComponentImpl fragmentComponentImpl;
        private final CheckoutDependencies component;
        private final Fragment screenScope;

        /**
         * SwitchingProvider looks up sibling providers through these getters each time get() runs.
         * A field read here is therefore the value at call time, not at construction.
         */
        static a_2 getSeatsMapApiProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.seatsMapApiProvider;
        }

        static a_2 getRepositoryProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.repositoryProvider;
        }

        static a_2 getSegmentsRepositoryProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.segmentsRepositoryProvider;
        }

        static a_2 getViewModelProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.viewModelProvider;
        }

        static a_2 getNavigationProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.navigationProvider;
        }

        static CheckoutDependencies getComponent(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.component;
        }

        static a_2 getOrderMapperProvider(FragmentComponentImpl fragmentComponentImpl) {
            return fragmentComponentImpl.orderMapperProvider;
        }

        /**
         * Each SwitchingProvider reads its sibling provider fields only inside get(), not when it
         * is built. So these assignments may come in any order, as long as no get() runs before
         * the last one. Both parameters go unused; the values come from fields set by the
         * constructor.
         */
        private void initialize(CheckoutDependencies checkoutDependencies, Fragment fragment) {
            this.navigationProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 1));
            this.seatSelectionRouterProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 0));
            this.repositoryProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 4));
            this.orderMapperProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 5));
            this.segmentsRepositoryProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 3));
            this.analyticsInteractorProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 2));
            this.viewModelProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 7));
            this.coordinatorProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 6));
            this.seatsMapApiProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 9));
            this.seatProviderProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 8));
            this.preferencesProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 10));
            this.navigationHolderProvider = qe.b_2.b(new SwitchingProvider<>(this.fragmentComponentImpl, 11));
        }

        /**
         * Returns the same instance it was given, after setting the holder, the navigator and the
         * router on it.
         */
        private SeatSelectionFragment injectFragment(SeatSelectionFragment seatSelectionFragment) {
            SeatSelectionFragmentInjector.injectCiceroneHolder(seatSelectionFragment, this.navigationHolderProvider.get());
            SeatSelectionFragmentInjector.injectNavigator(seatSelectionFragment, createHelper());
            SeatSelectionFragmentInjector.injectRouter(seatSelectionFragment, this.seatSelectionRouterProvider.get());
            return seatSelectionFragment;
        }

        /**
         * Builds a new navigator on every call, tied to the fragment this component was created
         * with. Only the router inside it comes from the stored provider.
         */
        private SeatSelectionNavigator createHelper() {
            return new SeatSelectionNavigator(this.seatSelectionRouterProvider.get(), this.screenScope, qe.d_2.c(this.component.appLog()));
        }

        @Override
        public AnalyticsService analyticsService() {
            return qe.d_2.c(this.component.analyticsService());
        }

        @Override
        public SeatMapPreferencesProvider seatMapPreferencesProvider() {
            // The factory wraps the preferences anew on each call. Only the underlying
            // SeatMapPreferences comes from the stored provider.
            return SeatMapPreferencesProviderFactory.provide(this.preferencesProvider.get());
        }

        @Override
        public HostConfig hostConfig() {
            return qe.d_2.c(this.component.hostConfig());
        }

        @Override
        public LocalizationSettingProvider localizationSettingProvider() {
            return qe.d_2.c(this.component.localizationSettingProvider());
        }

        @Override
        public RouterProvider routerProvider() {
            // RouterProvider and CartStore both come from the router binding (id 0).
            // SeatSelectionRouter must implement both.
            return this.seatSelectionRouterProvider.get();
        }

        @Override
        public NavigationHost navigationHost() {
            return qe.d_2.c(this.component.navigationHost());
        }

        @Override
        public OrderDetails orderDetails() {
            return qe.d_2.c(this.component.orderDetails());
        }

        @Override
        public BookingResolver bookingResolver() {
            // BookingResolver, SeatController and SeatSelectionOnlineRegRepo are all served by the
            // same repository binding (id 4). Its type must implement all three.
            return this.repositoryProvider.get();
        }

        @Override
        public CartRepository cartRepository() {
            return qe.d_2.c(this.component.cartRepository());
        }

        @Override
        public SeatController seatController() {
            return this.repositoryProvider.get();
        }

        @Override
        public void inject(SeatSelectionFragment seatSelectionFragment) {
            injectFragment(seatSelectionFragment);
        }

        @Override
        public SeatProvider seatProvider() {
            return this.seatProviderProvider.get();
        }

        @Override
        public AppLog appLog() {
            return qe.d_2.c(this.component.appLog());
        }

        @Override
        public LocalStorage localStorage() {
            return qe.d_2.c(this.component.localStorage());
        }

        @Override
        public SeatSelectionCoordinator seatSelectionCoordinator() {
            return this.coordinatorProvider.get();
        }

        @Override
        public SeatSelectionInteractor analyticsInteractor() {
            return this.analyticsInteractorProvider.get();
        }

        @Override
        public CartStore cartStore() {
            return this.seatSelectionRouterProvider.get();
        }

        @Override
        public SeatSelectionOnlineRegRepo seatSelectionOnlineRegRepo() {
            return this.repositoryProvider.get();
        }

        private FragmentComponentImpl(CheckoutDependencies checkoutDependencies, Fragment fragment) {
            // This must be set before initialize. Every SwitchingProvider captures this field, and
            // a null here would make each get() fail.
            this.fragmentComponentImpl = this;
            this.component = checkoutDependencies;
            this.screenScope = fragment;
            initialize(checkoutDependencies, fragment);
        }

        private static final class SwitchingProvider<T> implements a_2<T> {
            private final FragmentComponentImpl component;
            private final int id;

            SwitchingProvider(FragmentComponentImpl fragmentComponentImpl, int i) {
                this.component = fragmentComponentImpl;
                this.id = i;
            }

            // Creates the binding selected by id; callers wrap it for scoping.
            @Override
            public T get() {
                // The id picks the binding. Dependencies between ids: 0 and 11 use 1; 2 uses 3 and
                // 4; 3 uses 4 and 5; 6 uses 4 and 7; 7 uses 4 and 5; 8 uses 9. There are no
                // cycles. A new binding needs a new id here and a matching provider in initialize.
                switch (this.id) {
                    case 0:
                        // Cases 0 and 11 both draw on navigationProvider (id 1), so the router and
                        // the navigation holder are built from the same navigation binding.
                        return (T) SeatSelectionRouterFactory.provide((com.github.terrakok.cicerone.Cicerone) FragmentComponentImpl.getNavigationProvider(this.component).get());
                    case 1:
                        return (T) NavigationFactory.provide(qe.d_2.c(FragmentComponentImpl.getComponent(this.component).navigationHost()));
                    case 2:
                        // The segments repository and the data source come from this component's
                        // providers. Analytics and segmentsInquiry come straight from the
                        // dependencies on each build.
                        return (T) new SeatSelectionInteractor(qe.d_2.c(FragmentComponentImpl.getComponent(this.component).analytics()),
                                (SeatSelectionSegmentsRepository) FragmentComponentImpl.getSegmentsRepositoryProvider(this.component).get(),
                                qe.d_2.c(FragmentComponentImpl.getComponent(this.component).segmentsInquiry()),
                                (SeatSelectionDataSource) FragmentComponentImpl.getRepositoryProvider(this.component).get());
                    case 3:
                        return (T) new SeatSelectionSegmentsRepository((SeatSelectionOnlineRegRepo) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (SeatSelectionOrderMapper) FragmentComponentImpl.getOrderMapperProvider(this.component).get(),
                                qe.d_2.c(FragmentComponentImpl.getComponent(this.component).orderDetails()));
                    case 4:
                        return (T) new SeatSelectionOnlineRegRepo(qe.d_2.c(FragmentComponentImpl.getComponent(this.component).logger()),
                                qe.d_2.c(FragmentComponentImpl.getComponent(this.component).cartProvider()),
                                qe.d_2.c(FragmentComponentImpl.getComponent(this.component).mainProductOptional()),
                                qe.d_2.c(FragmentComponentImpl.getComponent(this.component).additionalProductOptional()));
                    case 5:
                        return (T) new SeatSelectionOrderMapper(qe.d_2.c(FragmentComponentImpl.getComponent(this.component).orderDetails()));
                    case 6:
                        // The repository binding (id 4) is read twice and cast once as
                        // SeatSelectionDataSource and once as BookingResolver. Its type must
                        // implement both.
                        return (T) new SeatSelectionCoordinatorImpl((SeatSelectionDataSource) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (BookingResolver) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (SeatSelectionViewModel) FragmentComponentImpl.getViewModelProvider(this.component).get());
                    case 7:
                        return (T) new SeatSelectionViewModel((SeatSelectionOnlineRegRepo) FragmentComponentImpl.getRepositoryProvider(this.component).get(),
                                (SeatSelectionOrderMapper) FragmentComponentImpl.getOrderMapperProvider(this.component).get());
                    case 8:
                        return (T) SeatProviderFactory.provide((SeatsMapApi) FragmentComponentImpl.getSeatsMapApiProvider(this.component).get());
                    case 9:
                        return (T) SeatsMapApiFactory.provide(qe.d_2.c(FragmentComponentImpl.getComponent(this.component).context()),
                                qe.d_2.c(FragmentComponentImpl.getComponent(this.component).seatsMapConfig()));
                    case 10:
                        return (T) SeatMapPreferencesFactory.provide(qe.d_2.c(FragmentComponentImpl.getComponent(this.component).context()),
                                qe.d_2.c(FragmentComponentImpl.getComponent(this.component).settings()));
                    case 11:
                        return (T) NavigationHolderFactory.provide((com.github.terrakok.cicerone.Cicerone) FragmentComponentImpl.getNavigationProvider(this.component).get());
                    default:
                        // Reached only for an id with no case above. The error carries the id.
                        throw new AssertionError(this.id);
                }
            }
        }
    }
}
