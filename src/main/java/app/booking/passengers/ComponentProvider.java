/*
 * Builds the passengers booking step's dependency component from an external
 * PassengersDependencies graph and a PassengersConfig. factory() hands out a Factory whose create
 * checks both inputs and builds a ComponentImpl. That component injects a Step1Fragment's fields
 * and serves four view models, reading most constructor arguments straight from the graph on every
 * call. Two objects, the TelmeRoProvider and the TravellerViewModel, are built lazily through
 * DoubleCheck providers and then shared by every later call on the same component. Building the
 * TravellerViewModel first obtains the shared TelmeRoProvider, so the two lazy providers depend on
 * each other in that order.
 */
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
import dagger.internal.Preconditions;

public final class ComponentProvider {

    /**
     * Returns a new stateless Factory on each call; components built through separate factories
     * share nothing with each other.
     */
    public static PassengersComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements PassengersComponent.Factory {

        @Override
        public PassengersComponent create(PassengersDependencies graph,
                                          PassengersConfig config) {
            // Both inputs are checked before the component exists, so a null graph or config fails
            // here with an exception rather than later inside a provider.
            Preconditions.checkNotNull(graph);
            Preconditions.checkNotNull(config);
            return new ComponentImpl(
                    graph,
                    config
            );
        }
    }

    private static final class ComponentImpl implements PassengersComponent {

        /**
         * Source of nearly every dependency; the methods below ask it again on each call instead
         * of caching, apart from the two lazy providers.
         */
        private final PassengersDependencies graph;

        private final PassengersConfig config;

        /**
         * Assigned during field initialisation, which runs before the constructor body, so it is
         * already set when initProviders hands it to LazyProvider.
         */
        private final ComponentImpl self = this;

        /**
         * Memoised TelmeRoProvider from LazyProvider id 1; the id 0 branch also reads it when it
         * builds the traveller model.
         */
        private javax.inject.Provider<TelmeRoProvider> accountProvider;

        /**
         * Memoised TravellerViewModel from LazyProvider id 0; every Step1ViewModel from
         * getPassengerRepository receives this same instance.
         */
        private javax.inject.Provider<TravellerViewModel> clientProvider;

        /**
         * Static accessors like this one let LazyProvider read the component's state through the
         * component reference it holds.
         */
        static PassengersConfig getConfig(ComponentImpl component) {
            return component.config;
        }

        static javax.inject.Provider<TelmeRoProvider> getAccountProvider(ComponentImpl component) {
            return component.accountProvider;
        }

        static PassengersDependencies getGraph(ComponentImpl component) {
            return component.graph;
        }

        private ComponentImpl(PassengersDependencies graph,
                              PassengersConfig config) {

            this.graph = graph;

            this.config = config;

            // Only wires the providers; nothing is built here, because DoubleCheck defers the
            // first LazyProvider.get until a consumer asks.
            initProviders(graph, config);
        }

        private void initProviders(PassengersDependencies graph,
                                   PassengersConfig config) {

            // DoubleCheck caches the first result under a lock, so at most one TelmeRoProvider
            // exists per component even on concurrent first access. The id must fit the provider's
            // type: id 1 yields a TelmeRoProvider, and a mismatched id would only surface as a
            // ClassCastException where the value is used.
            this.accountProvider =
                    dagger.internal.DoubleCheck.provider(new LazyProvider<>(self, 1));

            // Same caching for the traveller model; its first get also calls accountProvider.get,
            // so accountProvider must be assigned before any consumer uses clientProvider.
            this.clientProvider =
                    dagger.internal.DoubleCheck.provider(new LazyProvider<>(self, 0));
        }

        /**
         * Fills the fragment's four injected fields from graph values and returns the same
         * fragment so the call can be chained; attach ignores the result.
         */
        @CanIgnoreReturnValue
        private Step1Fragment injectFields(Step1Fragment step1Fragment) {

            // FieldInjector.setSession writes the fragment's analytics field; here it receives the
            // graph's account value.
            FieldInjector.setSession(
                    step1Fragment,
                    Preconditions.checkNotNullFromComponent(graph.getAccount())
            );

            // setLogger writes the bookingRouter field, filled from the graph's session store.
            FieldInjector.setLogger(
                    step1Fragment,
                    Preconditions.checkNotNullFromComponent(graph.getSessionStore())
            );

            // setStorage writes the stepTracker field, filled from the graph's deeplink parser.
            FieldInjector.setStorage(
                    step1Fragment,
                    Preconditions.checkNotNullFromComponent(graph.getDeeplinkParser())
            );

            // setNetwork writes the tariffsRouter field, filled from the graph's storage.
            FieldInjector.setNetwork(
                    step1Fragment,
                    Preconditions.checkNotNullFromComponent(graph.getStorage())
            );

            return step1Fragment;
        }

        /**
         * Builds a new mapper on every call, so each Step2PaymentDetailsViewModel gets its own
         * instance; the other create helpers below behave the same way.
         */
        private AdditionalServiceMapper createSyncHelper() {

            return new AdditionalServiceMapper(
                    Preconditions.checkNotNullFromComponent(graph.getNavigator())
            );
        }

        /**
         * Takes no dependencies; a fresh instance goes to each Step1ViewModel.
         */
        private BirthCertificateRuleExceptionUseCase createSyncConfig() {

            return new BirthCertificateRuleExceptionUseCase();
        }

        private BaggagePriceMapper createEventTracker2() {

            return new BaggagePriceMapper(
                    Preconditions.checkNotNullFromComponent(graph.getNavigator())
            );
        }

        /**
         * Wraps the graph's getConfig2 value; only getPassengerRepository uses it.
         */
        private UkrainWarningInfoUseCase createSyncStore() {

            return new UkrainWarningInfoUseCase(
                    Preconditions.checkNotNullFromComponent(graph.getConfig2())
            );
        }

        /**
         * Takes the ticket repository and the route cache; only getSearchApi uses it.
         */
        private CartFareRemover createSyncRequest() {

            return new CartFareRemover(
                    Preconditions.checkNotNullFromComponent(graph.getTicketRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getRouteCache())
            );
        }

        /**
         * Injects into a fragment that already exists; the fragment's four fields stay unset until
         * this runs.
         */
        @Override
        public void attach(Step1Fragment fragment) {

            this.injectFields(fragment);
        }

        /**
         * Returns a new Step1ViewModel on every call, but always with the shared
         * TravellerViewModel from clientProvider as its first argument. Arguments are positional,
         * so their order must follow the constructor exactly, and a null from any graph getter
         * aborts the call through checkNotNullFromComponent.
         */
        @Override
        public Step1ViewModel getPassengerRepository() {

            return new Step1ViewModel(
                    clientProvider.get(),
                    config,
                    Preconditions.checkNotNullFromComponent(graph.getAccount()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1Analytics()),
                    Preconditions.checkNotNullFromComponent(graph.getRemoteConfig2()),
                    Preconditions.checkNotNullFromComponent(graph.getConfig2()),
                    Preconditions.checkNotNullFromComponent(graph.getLogger()),
                    Preconditions.checkNotNullFromComponent(graph.getStorage()),
                    Preconditions.checkNotNullFromComponent(graph.getSupportChat()),
                    Preconditions.checkNotNullFromComponent(graph.getRailwayComponent()),
                    Preconditions.checkNotNullFromComponent(graph.getEventsLogger()),
                    Preconditions.checkNotNullFromComponent(graph.getBookingCache()),
                    Preconditions.checkNotNullFromComponent(graph.getResourceProvider()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1TicketRepo()),
                    Preconditions.checkNotNullFromComponent(graph.getOfferRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getNavigator()),
                    Preconditions.checkNotNullFromComponent(graph.getFeatureFlags()),
                    Preconditions.checkNotNullFromComponent(graph.getCityRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getNetworkConfig()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1Filter()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1Repository()),
                    Preconditions.checkNotNullFromComponent(graph.getCheckoutStorage()),
                    Preconditions.checkNotNullFromComponent(graph.getTelmeRoRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getTelmeRoService()),
                    Preconditions.checkNotNullFromComponent(graph.getRouteCache()),
                    Preconditions.checkNotNullFromComponent(graph.getTicketRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getItineraryRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getCurrencyFormatter3()),
                    Preconditions.checkNotNullFromComponent(graph.getLocalizationUseCase()),
                    Preconditions.checkNotNullFromComponent(graph.getPassengersSessionComponent()),
                    this.createSyncStore(),
                    this.createSyncConfig()
            );
        }

        /**
         * The return type is fully qualified because a different Step1ViewModel, from
         * app.booking.passenger2, is imported; this one is rebuilt on each call with a fresh
         * CartFareRemover.
         */
        @Override
        public app.flow.step1.Step1ViewModel getSearchApi() {

            return new app.flow.step1.Step1ViewModel(
                    Preconditions.checkNotNullFromComponent(graph.getConfig2()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1TicketRepo()),
                    Preconditions.checkNotNullFromComponent(graph.getNavigator()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1Navigator()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1Settings()),
                    Preconditions.checkNotNullFromComponent(graph.getNetworkClient2()),
                    Preconditions.checkNotNullFromComponent(graph.getStorage()),
                    Preconditions.checkNotNullFromComponent(graph.getPassengersSessionComponent()),
                    Preconditions.checkNotNullFromComponent(graph.getNotificationsStore()),
                    Preconditions.checkNotNullFromComponent(graph.getRailwayComponent()),
                    Preconditions.checkNotNullFromComponent(graph.getPricingRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getSegmentRepository()),
                    Preconditions.checkNotNullFromComponent(graph.getRouteFilter()),
                    Preconditions.checkNotNullFromComponent(graph.getRouteCache()),
                    this.createSyncRequest(),
                    Preconditions.checkNotNullFromComponent(graph.getBookingStore())
            );
        }

        /**
         * Needs only four graph values and nothing the component builds itself; a new instance is
         * made per call.
         */
        @Override
        public ReferralCodeViewModel getPassengerStorage() {

            return new ReferralCodeViewModel(
                    Preconditions.checkNotNullFromComponent(graph.getAccount()),
                    Preconditions.checkNotNullFromComponent(graph.getStorage()),
                    Preconditions.checkNotNullFromComponent(graph.getTicketCache()),
                    Preconditions.checkNotNullFromComponent(graph.getNetworkConfig())
            );
        }

        /**
         * Combines graph values with two freshly built mappers, from createSyncHelper and
         * createEventTracker2, both made from the navigator.
         */
        @Override
        public Step2PaymentDetailsViewModel getAnalyticsStore() {

            return new Step2PaymentDetailsViewModel(
                    Preconditions.checkNotNullFromComponent(graph.getPriceFormatter2()),
                    Preconditions.checkNotNullFromComponent(graph.getNavigator()),
                    Preconditions.checkNotNullFromComponent(graph.getSupportChat()),
                    this.createSyncHelper(),
                    this.createEventTracker2(),
                    Preconditions.checkNotNullFromComponent(graph.getTicketSessionStore()),
                    Preconditions.checkNotNullFromComponent(graph.getTicketCache()),
                    Preconditions.checkNotNullFromComponent(graph.getStep1TicketRepo()),
                    Preconditions.checkNotNullFromComponent(graph.getConfig2())
            );
        }

        // Creates the instance bound to the given id: 0 for the traveller model, 1 for the mile card provider.
        private static final class LazyProvider<T> implements javax.inject.Provider<T> {

            private final ComponentImpl component;

            private final int id;

            LazyProvider(ComponentImpl component,
                         int id) {

                this.component = component;

                this.id = id;
            }

            /**
             * Unchecked cast: the caller's type parameter is trusted to fit the id, as paired up
             * in initProviders.
             */
            @Override
            public T get() {

                switch (id) {
                    case 0:
                        // Builds the traveller model through ModuleProvider with fourteen
                        // positional arguments; the ninth is the shared TelmeRoProvider, so the
                        // first call here also creates that provider if it does not exist yet.
                        return (T) ModuleProvider.provideModule(
                                getConfig(component),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getAccount()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getStorage()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getPassengersSessionComponent()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getRailwayComponent()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getStep1TicketRepo()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getResourceProvider()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getConfig2()),
                                getAccountProvider(component).get(),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getStep1Analytics()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getPriorityCitizenshipsUseCase()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getNetworkConfig()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getCountryRepository()),
                                Preconditions.checkNotNullFromComponent(getGraph(component).getSearchSession())
                        );
                    case 1:
                        // Builds the TelmeRoProvider from the graph's storage value through the
                        // static ServiceProvider.provideService, without using ServiceProvider's
                        // Provider-based constructor.
                        return (T) ServiceProvider.provideService(
                                Preconditions.checkNotNullFromComponent(getGraph(component).getStorage())
                        );
                    // Reached only if a LazyProvider is built with an id other than 0 or 1; the
                    // error carries that id.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
