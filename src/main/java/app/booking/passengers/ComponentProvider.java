package app.booking.passengers;

import app.booking.config.PassengersConfig;
import app.booking.passenger.TelmeRoProvider;
import app.booking.passenger2.Step1ViewModel;
import app.booking.passengers2.TravellerViewModel;
import bookingrules.BirthCertificateRuleExceptionUseCase;
import bookingrules.UkrainWarningInfoUseCase;
import app.cart3.CartFareRemover;
import app.checkout.step2.Step2PaymentDetailsViewModel;
import app.referral.ui.ReferralCodeViewModel;
import additionalservices.ui.mapper.AdditionalServiceMapper;
import additionalservices.ui.mapper.BaggagePriceMapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import qe.d_2;

/**
 * Builds the passengers component from a dependency graph and a config. Each public getter builds
 * a new view model on every call. Only the traveller model and the mile card provider go through
 * providers that are set up once at construction.
 */
public final class ComponentProvider {

    public static PassengersComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PassengersComponent.Factory {

        @Override
        public PassengersComponent create(PassengersDependencies graph,
                                          PassengersConfig config) {
            d_2.a(graph);
            d_2.a(config);
            return new ComponentImpl(
                    graph,
                    config
            );
        }
    }

    /**
     * Keeps the graph and config it was given. Both providers are assigned in the constructor, so
     * they are non-null once construction returns.
     */
    private static final class ComponentImpl implements PassengersComponent {

        private final PassengersDependencies graph;

        private final PassengersConfig config;

        /**
         * This is the same object as this. It is handed to each LazyProvider so the provider can
         * read this component's state later.
         */
        private final ComponentImpl self = this;

        private xf.a_2<TelmeRoProvider> accountProvider;

        private xf.a_2<TravellerViewModel> clientProvider;

        /**
         * These static accessors let the nested LazyProvider read the private fields of the
         * component it holds.
         */
        static PassengersConfig getConfig(ComponentImpl component) {
            return component.config;
        }

        static xf.a_2<TelmeRoProvider> getAccountProvider(ComponentImpl component) {
            return component.accountProvider;
        }

        static PassengersDependencies getGraph(ComponentImpl component) {
            return component.graph;
        }

        private ComponentImpl(PassengersDependencies graph,
                              PassengersConfig config) {

            this.graph = graph;

            this.config = config;

            // The providers read graph and config back through getGraph and getConfig when asked
            // for a value, so both fields are assigned before this call.
            initProviders(graph, config);
        }

        private void initProviders(PassengersDependencies graph,
                                   PassengersConfig config) {

            // This is set before clientProvider. Branch 0 of LazyProvider calls
            // getAccountProvider(component).get(), so a traveller model can only be built once
            // accountProvider is non-null.
            this.accountProvider =
                    qe.b_2.b(new LazyProvider<>(self, 1));

            this.clientProvider =
                    qe.b_2.b(new LazyProvider<>(self, 0));
        }

        /**
         * Writes four Step1Fragment fields through FieldInjector, one graph value per setter. It
         * returns the same fragment, and attach ignores that result.
         */
        @CanIgnoreReturnValue
        private Step1Fragment injectFields(Step1Fragment step1Fragment) {

            FieldInjector.setSession(
                    step1Fragment,
                    d_2.c(graph.getAccount())
            );

            FieldInjector.setLogger(
                    step1Fragment,
                    d_2.c(graph.getSessionStore())
            );

            FieldInjector.setStorage(
                    step1Fragment,
                    d_2.c(graph.getDeeplinkParser())
            );

            FieldInjector.setNetwork(
                    step1Fragment,
                    d_2.c(graph.getStorage())
            );

            return step1Fragment;
        }

        /**
         * Each create method below builds a new instance per call; nothing is kept on the
         * component.
         */
        private AdditionalServiceMapper createSyncHelper() {

            return new AdditionalServiceMapper(
                    d_2.c(graph.getNavigator())
            );
        }

        private BirthCertificateRuleExceptionUseCase createSyncConfig() {

            return new BirthCertificateRuleExceptionUseCase();
        }

        private BaggagePriceMapper createEventTracker2() {

            return new BaggagePriceMapper(
                    d_2.c(graph.getNavigator())
            );
        }

        private UkrainWarningInfoUseCase createSyncStore() {

            return new UkrainWarningInfoUseCase(
                    d_2.c(graph.getConfig2())
            );
        }

        private CartFareRemover createSyncRequest() {

            return new CartFareRemover(
                    d_2.c(graph.getTicketRepository()),
                    d_2.c(graph.getRouteCache())
            );
        }

        @Override
        public void attach(Step1Fragment fragment) {

            this.injectFields(fragment);
        }

        /**
         * A new view model is built per call. The traveller model comes from clientProvider, and
         * the rest are passed by position, so the order must follow the Step1ViewModel constructor
         * exactly.
         */
        @Override
        public Step1ViewModel getPassengerRepository() {

            return new Step1ViewModel(
                    clientProvider.get(),
                    config,
                    d_2.c(graph.getAccount()),
                    d_2.c(graph.getStep1Analytics()),
                    d_2.c(graph.getRemoteConfig2()),
                    d_2.c(graph.getConfig2()),
                    d_2.c(graph.getLogger()),
                    d_2.c(graph.getStorage()),
                    d_2.c(graph.getSupportChat()),
                    d_2.c(graph.getRailwayComponent()),
                    d_2.c(graph.getEventsLogger()),
                    d_2.c(graph.getBookingCache()),
                    d_2.c(graph.getResourceProvider()),
                    d_2.c(graph.getStep1TicketRepo()),
                    d_2.c(graph.getOfferRepository()),
                    d_2.c(graph.getNavigator()),
                    d_2.c(graph.getFeatureFlags()),
                    d_2.c(graph.getCityRepository()),
                    d_2.c(graph.getNetworkConfig()),
                    d_2.c(graph.getStep1Filter()),
                    d_2.c(graph.getStep1Repository()),
                    d_2.c(graph.getCheckoutStorage()),
                    d_2.c(graph.getTelmeRoRepository()),
                    d_2.c(graph.getTelmeRoService()),
                    d_2.c(graph.getRouteCache()),
                    d_2.c(graph.getTicketRepository()),
                    d_2.c(graph.getItineraryRepository()),
                    d_2.c(graph.getCurrencyFormatter3()),
                    d_2.c(graph.getLocalizationUseCase()),
                    d_2.c(graph.getPassengersSessionComponent()),
                    this.createSyncStore(),
                    this.createSyncConfig()
            );
        }

        /**
         * This is a different Step1ViewModel class from the one above, so it is named by its full
         * package. Its dependencies are also positional.
         */
        @Override
        public app.flow.step1.Step1ViewModel getSearchApi() {

            return new app.flow.step1.Step1ViewModel(
                    d_2.c(graph.getConfig2()),
                    d_2.c(graph.getStep1TicketRepo()),
                    d_2.c(graph.getNavigator()),
                    d_2.c(graph.getStep1Navigator()),
                    d_2.c(graph.getStep1Settings()),
                    d_2.c(graph.getNetworkClient2()),
                    d_2.c(graph.getStorage()),
                    d_2.c(graph.getPassengersSessionComponent()),
                    d_2.c(graph.getNotificationsStore()),
                    d_2.c(graph.getRailwayComponent()),
                    d_2.c(graph.getPricingRepository()),
                    d_2.c(graph.getSegmentRepository()),
                    d_2.c(graph.getRouteFilter()),
                    d_2.c(graph.getRouteCache()),
                    this.createSyncRequest(),
                    d_2.c(graph.getBookingStore())
            );
        }

        /**
         * A new referral view model is built per call from four graph values.
         */
        @Override
        public ReferralCodeViewModel getPassengerStorage() {

            return new ReferralCodeViewModel(
                    d_2.c(graph.getAccount()),
                    d_2.c(graph.getStorage()),
                    d_2.c(graph.getTicketCache()),
                    d_2.c(graph.getNetworkConfig())
            );
        }

        /**
         * A new payment details view model is built per call. The two mappers are created fresh
         * for each view model.
         */
        @Override
        public Step2PaymentDetailsViewModel getAnalyticsStore() {

            return new Step2PaymentDetailsViewModel(
                    d_2.c(graph.getPriceFormatter2()),
                    d_2.c(graph.getNavigator()),
                    d_2.c(graph.getSupportChat()),
                    this.createSyncHelper(),
                    this.createEventTracker2(),
                    d_2.c(graph.getTicketSessionStore()),
                    d_2.c(graph.getTicketCache()),
                    d_2.c(graph.getStep1TicketRepo()),
                    d_2.c(graph.getConfig2())
            );
        }

        // Creates the instance bound to the given id: 0 for the traveller model, 1 for the mile card provider.
        private static final class LazyProvider<T> implements xf.a_2<T> {

            private final ComponentImpl component;

            private final int id;

            LazyProvider(ComponentImpl component,
                         int id) {

                this.component = component;

                this.id = id;
            }

            @Override
            public T get() {

                // Only ids 0 and 1 are created in initProviders; any other id fails with
                // AssertionError.
                switch (id) {
                    case 0:
                        // The cast is unchecked. It holds only while id 0 is used where a
                        // TravellerViewModel is expected. The fourteen arguments are positional
                        // and must match provideModule's order.
                        return (T) ModuleProvider.provideModule(
                                getConfig(component),
                                d_2.c(getGraph(component).getAccount()),
                                d_2.c(getGraph(component).getStorage()),
                                d_2.c(getGraph(component).getPassengersSessionComponent()),
                                d_2.c(getGraph(component).getRailwayComponent()),
                                d_2.c(getGraph(component).getStep1TicketRepo()),
                                d_2.c(getGraph(component).getResourceProvider()),
                                d_2.c(getGraph(component).getConfig2()),
                                getAccountProvider(component).get(),
                                d_2.c(getGraph(component).getStep1Analytics()),
                                d_2.c(getGraph(component).getPriorityCitizenshipsUseCase()),
                                d_2.c(getGraph(component).getNetworkConfig()),
                                d_2.c(getGraph(component).getCountryRepository()),
                                d_2.c(getGraph(component).getSearchSession())
                        );
                    // The mile card provider depends only on the graph's storage value.
                    case 1:
                        return (T) ServiceProvider.provideService(
                                d_2.c(getGraph(component).getStorage())
                        );
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
