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

public final class AppComponentFactory {
    public static AppConfig.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * The private constructor leaves builder() as the only way to get one from outside this file.
     */
    private static final class ComponentBuilder implements AppConfig.Builder {
        private ComponentBuilder() {
        }

        @Override
        public AppConfig build(AppConfigurationImpl e) {
            dagger.internal.Preconditions.checkNotNull(e);
            return new AppComponentImpl(e);
        }
    }

    /**
     * Four objects come through the provider fields set in initialize. Everything else is
     * constructed anew on every accessor call, so two view models never share an AuthNavigator,
     * FareGroupMapper or CartStateCombiner created here.
     */
    private static final class AppComponentImpl implements AppConfig {
        /**
         * The four provider fields hold ContactDetailsInputStore, ReferralCodeStore, the value
         * from RouterAccess.getCiceroneHolder, and PassengersStepPresenter.
         */
        private javax.inject.Provider<ContactDetailsInputStore> configProvider;

        private javax.inject.Provider<ReferralCodeStore> clockProvider;

        private javax.inject.Provider<com.github.terrakok.cicerone.Cicerone<Router>> retrofitProvider;

        private javax.inject.Provider<PassengersStepPresenter> entityProvider;

        /**
         * Field initializers run before the constructor body, so self already equals this when
         * initialize hands it to each ProviderSwitch.
         */
        private final AppComponentImpl self = this;

        private final AppConfigurationImpl context;

        /**
         * One class stands in for every provided type, and index picks the switch branch. Being
         * static, it reaches the component's private state only through the static accessors
         * below.
         */
        private static final class ProviderSwitch<T extends Object> implements javax.inject.Provider<T> {
            private final AppComponentImpl component;

            private final int index;

            ProviderSwitch(AppComponentImpl component, int index) {
                this.component = component;
                this.index = index;
            }

            /**
             * The casts hold only while each index in initialize is paired with the matching type
             * argument. A mismatch surfaces as a ClassCastException where the caller uses the
             * value, not in get.
             */
            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // Nothing is built until get runs, so case 3 reads configProvider, clockProvider
                // and context only then, after the constructor has set them all.
                switch (index) {
                    case 0: // ContactDetailsInputStore
                     return (T) new ContactDetailsInputStore();

                    case 1: // ReferralCodeStore
                     return (T) new ReferralCodeStore();

                    // Index 2 feeds both newRouter and navigatorHolder through retrofitProvider.
                    case 2:
                     return (T) RouterAccess.getCiceroneHolder();

                    case 3: // PassengersStepPresenter
                     // Besides the two provider values, the presenter gets its own AuthNavigator
                     // and CartStateCombiner, built fresh by getDbModule and getCommonModule.
                     return (T) new PassengersStepPresenter(AppComponentImpl.getConfigProvider(component).get(), AppComponentImpl.getClockProvider(component).get(), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).passengersSessionComponent()), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).reserveSeatsUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).cartPublisherRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).passengersValidationStore()), AppComponentImpl.getDbModule(component), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).analyticsEventBroker()), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).bookingRepository()), AppComponentImpl.getCommonModule(component), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).aviaFaresRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(AppComponentImpl.getContext(component).vipProductRepository()));

                    // Reached only if a ProviderSwitch is created with an index outside 0 to 3.
                    default: throw new AssertionError(index);
                }
            }
        }

        /**
         * context is stored before initialize so that it is set before any provider can be asked
         * for a value.
         */
        private AppComponentImpl(AppConfigurationImpl contextParam) {
            this.context = contextParam;

            this.initialize(contextParam);

        }

        /**
         * These static accessors give ProviderSwitch access to private state. getDbModule and
         * getCommonModule build a new object per call rather than returning a field.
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

        private FareGroupMapper newFareGroupMapper() {
            // TariffOptionMapper2 takes no dependencies and is created inline, not read from the
            // configuration.
            return new FareGroupMapper(dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.passengersSessionComponent()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), new TariffOptionMapper2());
        }

        private ContactEmailUseCase newContactEmailUseCase() {
            return new ContactEmailUseCase(configProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()));
        }

        private PhoneNumberUseCase newPhoneNumberUseCase() {
            return new PhoneNumberUseCase(configProvider.get());
        }

        private CartStateCombiner newCommonModule() {
            return new CartStateCombiner(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bonusUpdates()), dagger.internal.Preconditions.checkNotNullFromComponent(context.vipProductRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.promocodeRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.paymentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartProviderRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingStatusEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepo()));
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppConfigurationImpl configurationParam) {
            // Indices here must match the case labels in ProviderSwitch.get. Adding a provider
            // means a new case, a new field and a new line here.
            this.configProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch<ContactDetailsInputStore>(self, 0));
            this.clockProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch<ReferralCodeStore>(self, 1));
            this.retrofitProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch<com.github.terrakok.cicerone.Cicerone<Router>>(self, 2));
            this.entityProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch<PassengersStepPresenter>(self, 3));
        }

        private BirthCertificateRuleExceptionUseCase newBirthCertificateRuleExceptionUseCase() {
            return new BirthCertificateRuleExceptionUseCase();
        }

        private UkrainWarningInfoUseCase newUkrainWarningInfoUseCase() {
            return new UkrainWarningInfoUseCase(dagger.internal.Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()));
        }

        private ItineraryBannerBuilder newItineraryBannerBuilder() {
            return new ItineraryBannerBuilder(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.router()));
        }

        private SearchSessionCoordinator newSearchSessionCoordinator() {
            return new SearchSessionCoordinator(dagger.internal.Preconditions.checkNotNullFromComponent(context.searchSession()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), newAuthNavigator());
        }

        /**
         * A new router is derived on each call, but always from the value held by
         * retrofitProvider.
         */
        private Router newRouter() {
            return RouterAccess.getRouter(retrofitProvider.get());
        }

        private AuthNavigator newAuthNavigator() {
            return new AuthNavigator(dagger.internal.Preconditions.checkNotNullFromComponent(context.router()), dagger.internal.Preconditions.checkNotNullFromComponent(context.loginFragmentFactory()), dagger.internal.Preconditions.checkNotNullFromComponent(context.webViewLauncher()));
        }

        private BaggageItemsBuilder newBaggageItemsBuilder() {
            // Builds its own FareGroupMapper, AuthNavigator and CartStateCombiner each time.
            return new BaggageItemsBuilder(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(context.airlinesRepo()), newFareGroupMapper(), dagger.internal.Preconditions.checkNotNullFromComponent(context.selectAviaFareUseCase()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.step1BaggageAnalytics()), newAuthNavigator(), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), newCommonModule(), dagger.internal.Preconditions.checkNotNullFromComponent(context.appRouter()), dagger.internal.Preconditions.checkNotNullFromComponent(context.vipProductRepository()).getPricing(), dagger.internal.Preconditions.checkNotNullFromComponent(context.railwayAnalytics()));
        }

        @Override
        public ContactDetailsViewModel contactDetailsViewModel() {
            return new ContactDetailsViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.contactDetailsRepo()), newContactEmailUseCase(), newPhoneNumberUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), newAuthNavigator(), configProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(context.account()));
        }

        @Override
        public Step1PaymentDetailsPresenter step1PaymentDetailsPresenter() {
            return new Step1PaymentDetailsPresenter(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newAuthNavigator(), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), clockProvider.get(), newCommonModule(), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), dagger.internal.Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), entityProvider.get());
        }

        @Override
        public ItineraryBannerViewModel itineraryBannerViewModel() {
            return new ItineraryBannerViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newItineraryBannerBuilder(), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), newCommonModule());
        }

        @Override
        public Step1ViewModel step1ViewModel() {
            // Each call constructs three AuthNavigator instances: one passed directly, one inside
            // BaggageItemsBuilder and one inside SearchSessionCoordinator.
            return new Step1ViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newAuthNavigator(), newBaggageItemsBuilder(), dagger.internal.Preconditions.checkNotNullFromComponent(context.productsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.cartRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(context.currencyTool()), newSearchSessionCoordinator(), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), dagger.internal.Preconditions.checkNotNullFromComponent(context.step1AdditionalBaggageRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.passengersSessionComponent()), dagger.internal.Preconditions.checkNotNullFromComponent(context.vipProductRepository()));
        }

        @Override
        public ReferralCodeViewModel referralCodeViewModel() {
            return new ReferralCodeViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.account()), newAuthNavigator(), clockProvider.get(), newRouter(), dagger.internal.Preconditions.checkNotNullFromComponent(context.referralCodeRepository()));
        }

        @Override
        public NavigatorHolder navigatorHolder() {
            return RouterAccess.getCiceroneRouter(retrofitProvider.get());
        }

        @Override
        public TravellersViewModel travellersViewModel() {
            return new TravellersViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEvents()), dagger.internal.Preconditions.checkNotNullFromComponent(context.appConfigurationRepo()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingLocalizationRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), newUkrainWarningInfoUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), newBirthCertificateRuleExceptionUseCase(), newCommonModule());
        }

        @Override
        public BookingEventHandler bookingEventHandler() {
            return new BookingEventHandler(dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingEventReceiver()), newAuthNavigator(), dagger.internal.Preconditions.checkNotNullFromComponent(context.errorLogger()), dagger.internal.Preconditions.checkNotNullFromComponent(context.analyticsEventBroker()), dagger.internal.Preconditions.checkNotNullFromComponent(context.itineraryRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.bookingRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.aviaFaresRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(context.account()), dagger.internal.Preconditions.checkNotNullFromComponent(context.geoLocationRepository()), newCommonModule());
        }
    }
}
