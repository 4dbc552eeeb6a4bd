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
            qe.d_2.a(e);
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
        private xf.a_2<ContactDetailsInputStore> configProvider;

        private xf.a_2<ReferralCodeStore> clockProvider;

        private xf.a_2<com.github.terrakok.cicerone.Cicerone<Router>> retrofitProvider;

        private xf.a_2<PassengersStepPresenter> entityProvider;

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
        private static final class ProviderSwitch<T extends Object> implements xf.a_2<T> {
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
                     return (T) new PassengersStepPresenter(AppComponentImpl.getConfigProvider(component).get(), AppComponentImpl.getClockProvider(component).get(), qe.d_2.c(AppComponentImpl.getContext(component).passengersSessionComponent()), qe.d_2.c(AppComponentImpl.getContext(component).reserveSeatsUseCase()), qe.d_2.c(AppComponentImpl.getContext(component).cartPublisherRepository()), qe.d_2.c(AppComponentImpl.getContext(component).passengersValidationStore()), AppComponentImpl.getDbModule(component), qe.d_2.c(AppComponentImpl.getContext(component).analyticsEventBroker()), qe.d_2.c(AppComponentImpl.getContext(component).itineraryRepository()), qe.d_2.c(AppComponentImpl.getContext(component).bookingRepository()), AppComponentImpl.getCommonModule(component), qe.d_2.c(AppComponentImpl.getContext(component).aviaFaresRepository()), qe.d_2.c(AppComponentImpl.getContext(component).cartRepository()), qe.d_2.c(AppComponentImpl.getContext(component).vipProductRepository()));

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
        static xf.a_2<ContactDetailsInputStore> getConfigProvider(AppComponentImpl i) {
            return i.configProvider;
        }

        static xf.a_2<ReferralCodeStore> getClockProvider(AppComponentImpl i) {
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
            return new FareGroupMapper(qe.d_2.c(context.currencyTool()), qe.d_2.c(context.passengersSessionComponent()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.aviaFaresRepository()), new TariffOptionMapper2());
        }

        private ContactEmailUseCase newContactEmailUseCase() {
            return new ContactEmailUseCase(configProvider.get(), qe.d_2.c(context.itineraryRepository()));
        }

        private PhoneNumberUseCase newPhoneNumberUseCase() {
            return new PhoneNumberUseCase(configProvider.get());
        }

        private CartStateCombiner newCommonModule() {
            return new CartStateCombiner(qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.aviaFaresRepository()), qe.d_2.c(context.cartRepository()), qe.d_2.c(context.bonusUpdates()), qe.d_2.c(context.vipProductRepository()), qe.d_2.c(context.promocodeRepository()), qe.d_2.c(context.paymentRepository()), qe.d_2.c(context.cartProviderRepository()), qe.d_2.c(context.bookingStatusEvents()), qe.d_2.c(context.cartEvents()), qe.d_2.c(context.cartRepo()));
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppConfigurationImpl configurationParam) {
            // Indices here must match the case labels in ProviderSwitch.get. Adding a provider
            // means a new case, a new field and a new line here.
            this.configProvider = qe.b_2.b(new ProviderSwitch<ContactDetailsInputStore>(self, 0));
            this.clockProvider = qe.b_2.b(new ProviderSwitch<ReferralCodeStore>(self, 1));
            this.retrofitProvider = qe.b_2.b(new ProviderSwitch<com.github.terrakok.cicerone.Cicerone<Router>>(self, 2));
            this.entityProvider = qe.b_2.b(new ProviderSwitch<PassengersStepPresenter>(self, 3));
        }

        private BirthCertificateRuleExceptionUseCase newBirthCertificateRuleExceptionUseCase() {
            return new BirthCertificateRuleExceptionUseCase();
        }

        private UkrainWarningInfoUseCase newUkrainWarningInfoUseCase() {
            return new UkrainWarningInfoUseCase(qe.d_2.c(context.appConfigurationRepo()));
        }

        private ItineraryBannerBuilder newItineraryBannerBuilder() {
            return new ItineraryBannerBuilder(qe.d_2.c(context.bookingLocalizationRepository()), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.router()));
        }

        private SearchSessionCoordinator newSearchSessionCoordinator() {
            return new SearchSessionCoordinator(qe.d_2.c(context.searchSession()), qe.d_2.c(context.bookingRepository()), newAuthNavigator());
        }

        /**
         * A new router is derived on each call, but always from the value held by
         * retrofitProvider.
         */
        private Router newRouter() {
            return RouterAccess.getRouter(retrofitProvider.get());
        }

        private AuthNavigator newAuthNavigator() {
            return new AuthNavigator(qe.d_2.c(context.router()), qe.d_2.c(context.loginFragmentFactory()), qe.d_2.c(context.webViewLauncher()));
        }

        private BaggageItemsBuilder newBaggageItemsBuilder() {
            // Builds its own FareGroupMapper, AuthNavigator and CartStateCombiner each time.
            return new BaggageItemsBuilder(qe.d_2.c(context.bookingLocalizationRepository()), qe.d_2.c(context.appConfigurationRepo()), qe.d_2.c(context.airlinesRepo()), newFareGroupMapper(), qe.d_2.c(context.selectAviaFareUseCase()), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.step1BaggageAnalytics()), newAuthNavigator(), qe.d_2.c(context.analyticsEventBroker()), newCommonModule(), qe.d_2.c(context.appRouter()), qe.d_2.c(context.vipProductRepository()).getPricing(), qe.d_2.c(context.railwayAnalytics()));
        }

        @Override
        public ContactDetailsViewModel contactDetailsViewModel() {
            return new ContactDetailsViewModel(qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.contactDetailsRepo()), newContactEmailUseCase(), newPhoneNumberUseCase(), qe.d_2.c(context.errorLogger()), newAuthNavigator(), configProvider.get(), qe.d_2.c(context.account()));
        }

        @Override
        public Step1PaymentDetailsPresenter step1PaymentDetailsPresenter() {
            return new Step1PaymentDetailsPresenter(qe.d_2.c(context.bookingEventReceiver()), newAuthNavigator(), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.bookingRepository()), clockProvider.get(), newCommonModule(), qe.d_2.c(context.currencyTool()), qe.d_2.c(context.appConfigurationRepo()), entityProvider.get());
        }

        @Override
        public ItineraryBannerViewModel itineraryBannerViewModel() {
            return new ItineraryBannerViewModel(qe.d_2.c(context.bookingEventReceiver()), newItineraryBannerBuilder(), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.analyticsEventBroker()), qe.d_2.c(context.bookingRepository()), newCommonModule());
        }

        @Override
        public Step1ViewModel step1ViewModel() {
            // Each call constructs three AuthNavigator instances: one passed directly, one inside
            // BaggageItemsBuilder and one inside SearchSessionCoordinator.
            return new Step1ViewModel(qe.d_2.c(context.bookingEventReceiver()), newAuthNavigator(), newBaggageItemsBuilder(), qe.d_2.c(context.productsRepository()), qe.d_2.c(context.cartRepo()), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.aviaFaresRepository()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.appConfigurationRepo()), qe.d_2.c(context.currencyTool()), newSearchSessionCoordinator(), qe.d_2.c(context.analyticsEventBroker()), qe.d_2.c(context.step1AdditionalBaggageRepository()), qe.d_2.c(context.passengersSessionComponent()), qe.d_2.c(context.vipProductRepository()));
        }

        @Override
        public ReferralCodeViewModel referralCodeViewModel() {
            return new ReferralCodeViewModel(qe.d_2.c(context.account()), newAuthNavigator(), clockProvider.get(), newRouter(), qe.d_2.c(context.referralCodeRepository()));
        }

        @Override
        public NavigatorHolder navigatorHolder() {
            return RouterAccess.getCiceroneRouter(retrofitProvider.get());
        }

        @Override
        public TravellersViewModel travellersViewModel() {
            return new TravellersViewModel(qe.d_2.c(context.bookingEventReceiver()), qe.d_2.c(context.bookingEvents()), qe.d_2.c(context.appConfigurationRepo()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.bookingLocalizationRepository()), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.errorLogger()), newUkrainWarningInfoUseCase(), qe.d_2.c(context.analyticsEventBroker()), newBirthCertificateRuleExceptionUseCase(), newCommonModule());
        }

        @Override
        public BookingEventHandler bookingEventHandler() {
            return new BookingEventHandler(qe.d_2.c(context.bookingEventReceiver()), newAuthNavigator(), qe.d_2.c(context.errorLogger()), qe.d_2.c(context.analyticsEventBroker()), qe.d_2.c(context.itineraryRepository()), qe.d_2.c(context.bookingRepository()), qe.d_2.c(context.aviaFaresRepository()), qe.d_2.c(context.account()), qe.d_2.c(context.geoLocationRepository()), newCommonModule());
        }
    }
}
