/*
 * Assembles booking-flow view models and presenters from an AppConfigurationImpl. builder() hands
 * out a ComponentBuilder, whose build checks the configuration for null and creates
 * AppComponentImpl. The component's constructor stores the configuration and then installs four
 * memoized providers, so ContactDetailsInputStore, ReferralCodeStore, the Cicerone holder and
 * PassengersStepPresenter each exist once per component and are shared by every object that asks
 * for them. Every other helper, such as AuthNavigator and CartStateCombiner, is built anew on each
 * call, and each public accessor returns a new object assembled from configuration values plus
 * those helpers. A null returned by the configuration raises NullPointerException while the object
 * that needs it is being built.
 */
package app.di.component;

import app.avia.fare.FareGroupMapper;
import app.avia.fare.TariffOptionMapper2;
import app.booking.flow.RouterAccess;
import app.booking.passengers2.TravellersViewModel;
import app.booking.presentation.BookingEventHandler;
import app.booking7.Step1ViewModel;
import app.itinerary.ItineraryBannerViewModel;
import app.passengers.PassengersStepPresenter;
import app.passengers.SearchSessionCoordinator;
import app.pricing.CartStateCombiner;
import contact.ContactEmailUseCase;
import contact.PhoneNumberUseCase;
import contactdetails.ContactDetailsInputStore;
import contactdetails.ContactDetailsViewModel;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import app.navigation10.AuthNavigator;
import paymentdetails.step1.Step1PaymentDetailsPresenter;
import referralcode.ReferralCodeStore;
import referralcode.ReferralCodeViewModel;
import bookingrules.BirthCertificateRuleExceptionUseCase;
import bookingrules.UkrainWarningInfoUseCase;
import banner.ItineraryBannerBuilder;
import baggage6.BaggageItemsBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Each builder() call returns a separate builder, and each component it builds keeps its own
 * single instances of the memoized types.
 */
public final class AppComponentFactory {
    public static AppConfig.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Holds no state; build needs only the configuration.
     */
    private static final class ComponentBuilder implements AppConfig.Builder {
        private ComponentBuilder() {
        }

        @Override
        public AppConfig build(AppConfigurationImpl e) {
            // Rejects a null configuration with NullPointerException before any component exists,
            // because every accessor dereferences it.
            Preconditions.checkNotNull(e);
            return new AppComponentImpl(e);
        }
    }

    /**
     * Reads all external dependencies from the stored configuration; the four provider fields
     * below are assigned once in initialize and then shared by every accessor.
     */
    private static final class AppComponentImpl implements AppConfig {
        /**
         * The four provider fields hold ContactDetailsInputStore, ReferralCodeStore, the value
         * from RouterAccess.getCiceroneHolder, and PassengersStepPresenter.
         */
        private javax.inject.Provider<ContactDetailsInputStore> configProvider;

        private javax.inject.Provider<ReferralCodeStore> clockProvider;

        /**
         * Both newRouter and navigatorHolder read this one Cicerone, so the Router handed to view
         * models and the NavigatorHolder come from the same instance.
         */
        private javax.inject.Provider<com.github.terrakok.cicerone.Cicerone<Router>> retrofitProvider;

        /**
         * Every Step1PaymentDetailsPresenter built by this component receives the instance from
         * this provider, so they all share one PassengersStepPresenter.
         */
        private javax.inject.Provider<PassengersStepPresenter> entityProvider;

        /**
         * Passed to each ProviderSwitch so it can reach this component's fields and factory
         * methods.
         */
        private final AppComponentImpl self = this;

        /**
         * Each accessor calls into this configuration again rather than caching its results, so
         * whatever it returns at that moment is used.
         */
        private final AppConfigurationImpl context;

        /**
         * One class serves all four memoized providers: the index chosen in initialize selects
         * which object get builds.
         */
        private static final class ProviderSwitch<T extends Object> implements javax.inject.Provider<T> {
            private final AppComponentImpl component;

            private final int index;

            ProviderSwitch(AppComponentImpl component, int index) {
                this.component = component;
                this.index = index;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // DoubleCheck calls this only when its first get arrives; later calls receive the
                // stored result from DoubleCheck.
                switch (index) {
                    case 0: // ContactDetailsInputStore
                     return (T) new ContactDetailsInputStore();

                    case 1: // ReferralCodeStore
                     return (T) new ReferralCodeStore();

                    // RouterAccess decides which Cicerone this is; the component only memoizes
                    // what it returns.
                    case 2:
                     return (T) RouterAccess.getCiceroneHolder();

                    case 3: // PassengersStepPresenter
                     // Reads configProvider and clockProvider at call time, which works because
                     // initialize has assigned all four fields before any accessor can call get.
                     // The presenter therefore shares the component's single
                     // ContactDetailsInputStore and ReferralCodeStore. The AuthNavigator and
                     // CartStateCombiner built here are kept by this one presenter alone.
                     return (T) new PassengersStepPresenter(AppComponentImpl.getConfigProvider(component).get(), AppComponentImpl.getClockProvider(component).get(), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).passengersSessionComponent()), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).reserveSeatsUseCase()), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).cartPublisherRepository()), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).passengersValidationStore()), AppComponentImpl.getDbModule(component), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).analyticsEventBroker()), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).itineraryRepository()), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).bookingRepository()), AppComponentImpl.getCommonModule(component), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).aviaFaresRepository()), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).cartRepository()), Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).vipProductRepository()));

                    // initialize creates only indices 0 to 3, so this line is reached only if an
                    // index is added there without a matching case here.
                    default: throw new AssertionError(index);
                }
            }
        }

        /**
         * Stores the configuration before initialize, since the providers' factory code reads it
         * through getContext.
         */
        private AppComponentImpl(AppConfigurationImpl contextParam) {
            this.context = contextParam;

            this.initialize(contextParam);

        }

        /**
         * Static accessors used by ProviderSwitch case 3: the first two return the memoized
         * providers, while getCommonModule and getDbModule build new objects on every call.
         */
        static javax.inject.Provider<ContactDetailsInputStore> getConfigProvider(AppComponentImpl i) {
            return i.configProvider;
        }

        static javax.inject.Provider<ReferralCodeStore> getClockProvider(AppComponentImpl i) {
            return i.clockProvider;
        }

        static AppConfigurationImpl getContext(AppComponentImpl i) {
            return i.context;
        }

        static CartStateCombiner getCommonModule(AppComponentImpl i) {
            return i.newCommonModule();
        }

        static AuthNavigator getDbModule(AppComponentImpl i) {
            return i.newAuthNavigator();
        }

        /**
         * Each call creates a new FareGroupMapper with its own TariffOptionMapper2;
         * newBaggageItemsBuilder is its only caller.
         */
        private FareGroupMapper newFareGroupMapper() {
            return new FareGroupMapper(Preconditions.checkNotNullFromComponent(context.currencyTool()), Preconditions.checkNotNullFromComponent(context.passengersSessionComponent()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), new TariffOptionMapper2());
        }

        /**
         * Shares the component's single ContactDetailsInputStore with PhoneNumberUseCase and
         * ContactDetailsViewModel.
         */
        private ContactEmailUseCase newContactEmailUseCase() {
            return new ContactEmailUseCase(configProvider.get(), Preconditions.checkNotNullFromComponent(context.itineraryRepository()));
        }

        private PhoneNumberUseCase newPhoneNumberUseCase() {
            return new PhoneNumberUseCase(configProvider.get());
        }

        /**
         * Builds a fresh CartStateCombiner from twelve configuration values, so
         * step1PaymentDetailsPresenter, travellersViewModel, bookingEventHandler and the baggage
         * builder each hold their own instance.
         */
        private CartStateCombiner newCommonModule() {
            return new CartStateCombiner(Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), Preconditions.checkNotNullFromComponent(context.cartRepository()), Preconditions.checkNotNullFromComponent(context.bonusUpdates()), Preconditions.checkNotNullFromComponent(context.vipProductRepository()), Preconditions.checkNotNullFromComponent(context.promocodeRepository()), Preconditions.checkNotNullFromComponent(context.paymentRepository()), Preconditions.checkNotNullFromComponent(context.cartProviderRepository()), Preconditions.checkNotNullFromComponent(context.bookingStatusEvents()), Preconditions.checkNotNullFromComponent(context.cartEvents()), Preconditions.checkNotNullFromComponent(context.cartRepo()));
        }

        /**
         * Wraps every ProviderSwitch in DoubleCheck, whose get builds the value once under a lock
         * and returns the same object afterwards.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AppConfigurationImpl configurationParam) {
            this.configProvider = DoubleCheck.provider(new ProviderSwitch<ContactDetailsInputStore>(self, 0));
            this.clockProvider = DoubleCheck.provider(new ProviderSwitch<ReferralCodeStore>(self, 1));
            this.retrofitProvider = DoubleCheck.provider(new ProviderSwitch<com.github.terrakok.cicerone.Cicerone<Router>>(self, 2));
            this.entityProvider = DoubleCheck.provider(new ProviderSwitch<PassengersStepPresenter>(self, 3));
        }

        /**
         * Has no dependencies; travellersViewModel creates a new one on each call.
         */
        private BirthCertificateRuleExceptionUseCase newBirthCertificateRuleExceptionUseCase() {
            return new BirthCertificateRuleExceptionUseCase();
        }

        /**
         * Takes only appConfigurationRepo and is built anew for each travellersViewModel call.
         */
        private UkrainWarningInfoUseCase newUkrainWarningInfoUseCase() {
            return new UkrainWarningInfoUseCase(Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()));
        }

        /**
         * Takes context.router() as its third argument, not the memoized Cicerone router that
         * newRouter returns.
         */
        private ItineraryBannerBuilder newItineraryBannerBuilder() {
            return new ItineraryBannerBuilder(Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), Preconditions.checkNotNullFromComponent(context.itineraryRepository()), Preconditions.checkNotNullFromComponent(context.router()));
        }

        /**
         * Gets its own AuthNavigator from newAuthNavigator, separate from the one step1ViewModel
         * passes directly.
         */
        private SearchSessionCoordinator newSearchSessionCoordinator() {
            return new SearchSessionCoordinator(Preconditions.checkNotNullFromComponent(context.searchSession()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), newAuthNavigator());
        }

        /**
         * Extracts a Router from the single memoized Cicerone, so repeated calls work against the
         * same Cicerone that navigatorHolder exposes.
         */
        private Router newRouter() {
            return RouterAccess.getRouter(retrofitProvider.get());
        }

        /**
         * Not memoized: every caller, including getDbModule, gets a new AuthNavigator over
         * context.router(), loginFragmentFactory and webViewLauncher.
         */
        private AuthNavigator newAuthNavigator() {
            return new AuthNavigator(Preconditions.checkNotNullFromComponent(context.router()), Preconditions.checkNotNullFromComponent(context.loginFragmentFactory()), Preconditions.checkNotNullFromComponent(context.webViewLauncher()));
        }

        /**
         * Builds a new FareGroupMapper, AuthNavigator and CartStateCombiner for each builder.
         * getPricing is called on vipProductRepository once, here, so the builder receives that
         * value rather than the repository.
         */
        private BaggageItemsBuilder newBaggageItemsBuilder() {
            return new BaggageItemsBuilder(Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), Preconditions.checkNotNullFromComponent(context.airlinesRepo()), newFareGroupMapper(), Preconditions.checkNotNullFromComponent(context.selectAviaFareUseCase()), Preconditions.checkNotNullFromComponent(context.currencyTool()), Preconditions.checkNotNullFromComponent(context.step1BaggageAnalytics()), newAuthNavigator(), Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), newCommonModule(), Preconditions.checkNotNullFromComponent(context.appRouter()), Preconditions.checkNotNullFromComponent(context.vipProductRepository()).getPricing(), Preconditions.checkNotNullFromComponent(context.railwayAnalytics()));
        }

        @Override
        public ContactDetailsViewModel contactDetailsViewModel() {
            // The view model and both contact use cases receive the same ContactDetailsInputStore
            // instance from configProvider.
            return new ContactDetailsViewModel(Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), Preconditions.checkNotNullFromComponent(context.contactDetailsRepo()), newContactEmailUseCase(), newPhoneNumberUseCase(), Preconditions.checkNotNullFromComponent(context.errorLogger()), newAuthNavigator(), configProvider.get(), Preconditions.checkNotNullFromComponent(context.account()));
        }

        @Override
        public Step1PaymentDetailsPresenter step1PaymentDetailsPresenter() {
            // The ReferralCodeStore and PassengersStepPresenter passed here are the component-wide
            // instances. The first call here also creates the presenter, which in turn pulls the
            // shared stores.
            return new Step1PaymentDetailsPresenter(Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newAuthNavigator(), Preconditions.checkNotNullFromComponent(context.errorLogger()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), clockProvider.get(), newCommonModule(), Preconditions.checkNotNullFromComponent(context.currencyTool()), Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), entityProvider.get());
        }

        @Override
        public ItineraryBannerViewModel itineraryBannerViewModel() {
            // Each call builds a new ItineraryBannerBuilder and CartStateCombiner.
            return new ItineraryBannerViewModel(Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newItineraryBannerBuilder(), Preconditions.checkNotNullFromComponent(context.itineraryRepository()), Preconditions.checkNotNullFromComponent(context.errorLogger()), Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), newCommonModule());
        }

        @Override
        public Step1ViewModel step1ViewModel() {
            // One call creates three AuthNavigator instances: one passed directly, one inside
            // BaggageItemsBuilder and one inside SearchSessionCoordinator. The CartStateCombiner
            // and FareGroupMapper exist only inside the baggage builder.
            return new Step1ViewModel(Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newAuthNavigator(), newBaggageItemsBuilder(), Preconditions.checkNotNullFromComponent(context.productsRepository()), Preconditions.checkNotNullFromComponent(context.cartRepo()), Preconditions.checkNotNullFromComponent(context.itineraryRepository()), Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), Preconditions.checkNotNullFromComponent(context.errorLogger()), Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), Preconditions.checkNotNullFromComponent(context.currencyTool()), newSearchSessionCoordinator(), Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), Preconditions.checkNotNullFromComponent(context.step1AdditionalBaggageRepository()), Preconditions.checkNotNullFromComponent(context.passengersSessionComponent()), Preconditions.checkNotNullFromComponent(context.vipProductRepository()));
        }

        @Override
        public ReferralCodeViewModel referralCodeViewModel() {
            // Receives two routing sources: the AuthNavigator built on context.router() and the
            // Router taken from the memoized Cicerone. The ReferralCodeStore is the one shared
            // with step1PaymentDetailsPresenter and PassengersStepPresenter.
            return new ReferralCodeViewModel(Preconditions.checkNotNullFromComponent(context.account()), newAuthNavigator(), clockProvider.get(), newRouter(), Preconditions.checkNotNullFromComponent(context.referralCodeRepository()));
        }

        @Override
        public NavigatorHolder navigatorHolder() {
            // Reads the same memoized Cicerone as newRouter, so every call returns a holder from
            // one instance for the component's lifetime.
            return RouterAccess.getCiceroneRouter(retrofitProvider.get());
        }

        @Override
        public TravellersViewModel travellersViewModel() {
            // Everything built here is new on each call: the warning use case, the
            // birth-certificate use case and the CartStateCombiner; the rest comes straight from
            // the configuration.
            return new TravellersViewModel(Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), Preconditions.checkNotNullFromComponent(context.bookingEvents()), Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), Preconditions.checkNotNullFromComponent(context.itineraryRepository()), Preconditions.checkNotNullFromComponent(context.errorLogger()), newUkrainWarningInfoUseCase(), Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), newBirthCertificateRuleExceptionUseCase(), newCommonModule());
        }

        @Override
        public BookingEventHandler bookingEventHandler() {
            // Builds a new AuthNavigator and CartStateCombiner per call, and is the only accessor
            // here that reads geoLocationRepository.
            return new BookingEventHandler(Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newAuthNavigator(), Preconditions.checkNotNullFromComponent(context.errorLogger()), Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), Preconditions.checkNotNullFromComponent(context.itineraryRepository()), Preconditions.checkNotNullFromComponent(context.bookingRepository()), Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), Preconditions.checkNotNullFromComponent(context.account()), Preconditions.checkNotNullFromComponent(context.geoLocationRepository()), newCommonModule());
        }
    }
}
