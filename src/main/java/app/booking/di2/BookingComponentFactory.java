/*
 * Assembles the object graph for one booking flow from six caller-supplied inputs.
 * ComponentFactory rejects any null input and passes all six to BookingComponentImpl, whose
 * constructor stores them and wires twenty-one providers, indices 0 through 20. Each provider is a
 * ServiceProvider that builds its object in a switch on that index, wrapped by Dagger's
 * DoubleCheck so the first get() constructs the object and later calls on the same component
 * return that instance. Public getters return these shared objects or build new short-lived ones
 * around them, and most bindings receive the one state holder from index 0.
 */
package app.booking.di2;

import app.tracking.AuthProvider;
import app.tracking.TrackingSource;

import app.booking3.BookingConfiguration;
import app.booking3.BookingConfigurationStateHolder;
import app.booking3.BookingDependencies;

import booking.state.BookingCache;
import app.booking10.CachedBookingLoader;
import app.booking10.BookingDetailsMapper;
import app.itinerary2.ItineraryMapper;
import app.itinerary2.ItineraryViewModel;
import app.insurance2.InsuranceMapper;
import app.insurance2.InsuranceRepository;
import app.booking.itinerary.BookingItineraryStore;
import app.booking.itinerary.ItineraryLocalizationMapper;
import app.booking.itinerary.LocalizedBookingProvider;
import app.booking.contacts.BookingContactDetailsRepository;
import app.booking8.BookingPassengersProvider;
import app.booking8.PassengersGroupMapper;
import app.promocode2.PromocodeStore;
import app.booking.load.BookingCreator;
import app.booking.load.BookingStorageUseCase;
import app.booking.load.SearchFareUseCase;
import app.booking.load.PaymentRequestUseCase;
import app.booking.load.SeatReservation;
import app.booking.load.PromoCodeVerifier;
import app.booking.load.BookingShowUseCase;
import app.booking4.BookingStateHolder;
import booking.state2.BookingStateStore;
import booking.payment2.PaymentHolder;

import presentation.BaseController;
import ru.TemplateAction;
import app.payment.flow.DevicePaymentSubmitter;
import insurance.InsuranceProvider;
import action.BaseAction;
import action.ValueProvider;
import app.base.BaseScreen;
import app.base2.AbstractSession;
import help.route.RouteHolder;
import app.booking6.BookingStarter;
import app.ui.state.StatefulController;
import payment4.PaymentHandler;

import booking.flow.BookingCheckService;
import booking.flow.BookingCreate;
import booking.flow.PayForBookingUseCase;
import booking.flow.ReservationCoordinator;
import booking.flow.BookingLoad;

import promocode2.PromocodePresenter;
import search.model.BaseSearchModel;
import search.model.SearchVariant;

import cynevan.BookingFaresSearch;
import cynevan.FareSelector;

import app.messages.MessageSource;
import app.messages.MessageSink;
import app.settings2.NonEmptyString;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenvinex.booking.data.network.api.BookingApiHolder;

/**
 * Only createFactory is reachable from outside; the factory and component types are private nested
 * classes.
 */
public final class BookingComponentFactory {

    /**
     * Returns a new factory on each call; the factory keeps no state, so each create call yields a
     * separate component with its own scoped instances.
     */
    public static BookingComponent.BookingComponentFactory createFactory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements BookingComponent.BookingComponentFactory {

        /**
         * All six inputs are checked before anything is built, so a null argument fails here with
         * NullPointerException instead of later, when some binding first reads it.
         */
        @Override
        public BookingComponent create(BookingDependencies appConfig, SearchVariant sessionHolder, NonEmptyString resources, AuthProvider paramsSource, TrackingSource retryPolicy, BookingConfiguration.BookingConfigurationProvider storeConfig) {
            Preconditions.checkNotNull(appConfig);
            Preconditions.checkNotNull(sessionHolder);
            Preconditions.checkNotNull(resources);
            Preconditions.checkNotNull(paramsSource);
            Preconditions.checkNotNull(retryPolicy);
            Preconditions.checkNotNull(storeConfig);
            return new BookingComponentImpl(appConfig, sessionHolder, resources, paramsSource, retryPolicy, storeConfig);
        }
    }

    /**
     * Objects are built lazily: a binding is created the first time its provider's get() runs,
     * whether a public getter asks for it or another binding depends on it. Call order therefore
     * decides when constructors run, but never which instance a scoped getter returns.
     */
    private static final class BookingComponentImpl implements BookingComponent {
        /**
         * Every Provider field is null until initProviders runs in the constructor, and each wraps
         * a ServiceProvider whose index chooses the branch in ServiceProvider.get; this one is
         * index 8.
         */
        private Provider<CachedBookingLoader> cachedBookingLoaderProvider;
        /**
         * Index 3 holds the one BookingCache per component; cases 4 to 12 and 20 take it directly,
         * and every private use-case builder pairs it with the BookingApiHolder.
         */
        private Provider<BookingCache> networkClientProvider;
        private Provider<InsuranceRepository> insuranceRepositoryProvider;
        private Provider<LocalizedBookingProvider> localizedBookingProviderProvider;
        /**
         * Index 5; returned by getFlightSearchFeature and passed as TemplateAction to cases 1, 13
         * and 15, which therefore share one ItineraryViewModel.
         */
        private Provider<ItineraryViewModel> liveEventFormattingProvider;
        private Provider<BookingContactDetailsRepository> cachedBookingLoadingResourcesProvider;
        private Provider<PromocodeStore> promocodeStoreProvider;
        /**
         * Index 6; shared by getSearchHistoryFeature, getLocalizationProvider and cases 1, 14 and
         * 15 as StatefulController.
         */
        private Provider<BookingStateHolder> bookingStateHolderProvider;
        /**
         * Index 4; cast to BaseAction in cases 1, 13, 14, 15, 16 and 18 and returned by
         * getBookingNavigator, so all of them hold one BookingItineraryStore.
         */
        private Provider<BookingItineraryStore> bookingItineraryStoreProvider;
        /**
         * Index 12; the PaymentHolder handed out as PaymentHandler by getPassengersFeature and
         * used inside cases 1, 15, 16 and 18 and by every DevicePaymentSubmitter.
         */
        private Provider<PaymentHolder> guardedTypingStrategyProvider;
        /**
         * Index 0; its type must be assignable to MessageSource<BaseSearchModel>, since
         * getStateStream returns its value as that type without a cast.
         */
        private Provider<BookingConfigurationStateHolder> stateHolder;
        private Provider<PromocodePresenter> promocodePresenterProvider;
        private Provider<ReservationCoordinator> reservationCoordinatorProvider;
        private Provider<BookingCreate> bookingCreateProvider;
        private Provider<BookingCheckService> bookingCheckServiceProvider;
        private Provider<PayForBookingUseCase> payForBookingUseCaseProvider;
        private Provider<BookingPassengersProvider> bookingPassengersProviderProvider;
        private Provider<BookingStateStore> bookingStateStoreProvider;
        /**
         * Its getDispatchers is read and null-checked by cases 1, 13 to 16, 18 and 19 and by both
         * unscoped getters, so a null return fails there with NullPointerException.
         */
        private final BookingDependencies appConfig;
        /**
         * Index 1; only getAnalyticsTracker reads it, so BookingLoad and the many bindings it
         * depends on are not built until that getter is first called.
         */
        private Provider<BookingLoad> viewCommandTraceRegistrarProviderProvider;
        /**
         * Index 2; built from the API client factory in appConfig and from resources, then paired
         * with the shared cache in every private use-case builder.
         */
        private Provider<BookingApiHolder> apiProvider;
        /**
         * Index 14; no public getter returns it, so it is built only as a dependency of
         * BookingCreate at index 13.
         */
        private Provider<BookingFaresSearch> appLogicExecutorProvider;
        /**
         * Used only by case 2, as the second BookingApiHolder argument.
         */
        private final NonEmptyString resources;
        private final AuthProvider paramsSource;
        private final TrackingSource retryPolicy;
        private final SearchVariant sessionHolder;
        /**
         * Passed unchanged into BookingItineraryStore at index 4; no other binding reads it.
         */
        private final BookingConfiguration.BookingConfigurationProvider storeConfig;
        /**
         * Field initializers run before the constructor body, so this is already set when
         * initProviders passes it to each ServiceProvider.
         */
        private final BookingComponentImpl self = this;

        /**
         * Static bridges such as this one let ServiceProvider call a private builder on the
         * component it holds; each call returns a new, unscoped object.
         */
        static BookingCreator createAgentFactory(BookingComponentImpl bookingComponent) {
            return bookingComponent.createAgentFactory();
        }

        static BookingShowUseCase createRoomDatabaseContainer(BookingComponentImpl bookingComponent) {
            return bookingComponent.createRoomDatabaseContainer();
        }

        static SearchFareUseCase createNetServiceCommireJsonParser(BookingComponentImpl bookingComponent) {
            return bookingComponent.createNetServiceCommireJsonParser();
        }

        static PaymentRequestUseCase createPremiumPrivacyFlow(BookingComponentImpl bookingComponent) {
            return bookingComponent.createPremiumPrivacyFlow();
        }

        static SeatReservation createQuizQuestionBlock(BookingComponentImpl bookingComponent) {
            return bookingComponent.createQuizQuestionBlock();
        }

        static PromoCodeVerifier createRestartApplicationHelper(BookingComponentImpl bookingComponent) {
            return bookingComponent.createRestartApplicationHelper();
        }

        /**
         * Builds a fresh BookingStorageUseCase on every call, around the shared BookingApiHolder
         * and BookingCache; only case 18 calls it, and since that binding is scoped this runs at
         * most once per component.
         */
        private BookingStorageUseCase createBookingCheckRepository() {
            return new BookingStorageUseCase(this.apiProvider.get(), this.networkClientProvider.get());
        }

        /**
         * Used only by case 13; a new object around the shared API holder and cache, as in the
         * other builders.
         */
        private BookingCreator createAgentFactory() {
            return new BookingCreator(this.apiProvider.get(), this.networkClientProvider.get());
        }

        /**
         * Used only by case 1 for BookingLoad.
         */
        private BookingShowUseCase createRoomDatabaseContainer() {
            return new BookingShowUseCase(this.apiProvider.get(), this.networkClientProvider.get());
        }

        /**
         * Used only by case 14 for BookingFaresSearch.
         */
        private SearchFareUseCase createNetServiceCommireJsonParser() {
            return new SearchFareUseCase(this.apiProvider.get(), this.networkClientProvider.get());
        }

        /**
         * Only assigns providers; nothing is built, because DoubleCheck delays ServiceProvider.get
         * until the first get() call. That is why the out-of-order assignments, such as index 1
         * after 12 or 13 after 14, are harmless: every field just has to be set before any get()
         * runs, since each build reads sibling providers through the static accessors.
         */
        private void initProviders(BookingDependencies appConfig, SearchVariant sessionHolder, NonEmptyString resources, AuthProvider paramsSource, TrackingSource retryPolicy, BookingConfiguration.BookingConfigurationProvider storeConfig) {
            // Index 0 is the shared search state. Many bindings receive this same instance, cast
            // to MessageSink or MessageSource.
            this.stateHolder = DoubleCheck.provider(new ServiceProvider<>(this.self, 0));
            // Index 2 reads appConfig and resources only on its first get(), by which time the
            // constructor has stored both.
            this.apiProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 2));
            this.networkClientProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 3));
            this.bookingItineraryStoreProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 4));
            this.liveEventFormattingProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 5));
            this.bookingStateHolderProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 6));
            this.cachedBookingLoadingResourcesProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 7));
            this.cachedBookingLoaderProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 8));
            this.insuranceRepositoryProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 9));
            this.bookingStateStoreProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 10));
            this.bookingPassengersProviderProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 11));
            this.guardedTypingStrategyProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 12));
            this.viewCommandTraceRegistrarProviderProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 1));
            this.appLogicExecutorProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 14));
            this.bookingCreateProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 13));
            this.reservationCoordinatorProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 15));
            this.promocodeStoreProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 17));
            this.payForBookingUseCaseProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 16));
            this.bookingCheckServiceProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 18));
            this.promocodePresenterProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 19));
            this.localizedBookingProviderProvider = DoubleCheck.provider(new ServiceProvider<>(this.self, 20));
        }

        /**
         * Hands back paramsSource; cases 1, 13, 15 and 16 pass it into their constructors.
         */
        static AuthProvider getMetaConfig(BookingComponentImpl bookingComponent) {
            return bookingComponent.paramsSource;
        }

        /**
         * Accessors like this return the scoped provider itself as a raw Provider, so
         * ServiceProvider casts each get() result, here to BaseAction.
         */
        static Provider getBookingItineraryStoreProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.bookingItineraryStoreProvider;
        }

        /**
         * Used only by case 15 for ReservationCoordinator.
         */
        private SeatReservation createQuizQuestionBlock() {
            return new SeatReservation(this.apiProvider.get(), this.networkClientProvider.get());
        }

        /**
         * Unlike the other builders it also receives the index 0 state holder; used only by case
         * 19 for PromocodePresenter.
         */
        private PromoCodeVerifier createRestartApplicationHelper() {
            return new PromoCodeVerifier(this.apiProvider.get(), this.networkClientProvider.get(), this.stateHolder.get());
        }

        /**
         * Used only by case 16 for PayForBookingUseCase.
         */
        private PaymentRequestUseCase createPremiumPrivacyFlow() {
            return new PaymentRequestUseCase(this.apiProvider.get(), this.networkClientProvider.get());
        }

        /**
         * Static bridge for case 18; like the others it returns a new object on each call.
         */
        static BookingStorageUseCase createBookingCheckRepository(BookingComponentImpl bookingComponent) {
            return bookingComponent.createBookingCheckRepository();
        }

        static Provider getBookingStateHolderProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.bookingStateHolderProvider;
        }

        /**
         * Only case 13 reads this provider.
         */
        static Provider getAppLogicExecutorProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.appLogicExecutorProvider;
        }

        /**
         * Cases 1, 4 to 7, 9, 10 and 12 to 19 cast its value to MessageSink; cases 8, 11 and 20
         * never receive it.
         */
        static Provider getStateHolderProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.stateHolder;
        }

        static BookingConfiguration.BookingConfigurationProvider getStoreConfig(BookingComponentImpl bookingComponent) {
            return bookingComponent.storeConfig;
        }

        static NonEmptyString getResources(BookingComponentImpl bookingComponent) {
            return bookingComponent.resources;
        }

        static Provider getGuardedTypingStrategyProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.guardedTypingStrategyProvider;
        }

        /**
         * Read by cases 16 and 19, both of which cast its value to RouteHolder.
         */
        static Provider getPromocodeStoreProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.promocodeStoreProvider;
        }

        static Provider getInsuranceRepositoryProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.insuranceRepositoryProvider;
        }

        /**
         * Callers take getDispatchers or getApiClientFactory from this and wrap the result in
         * checkNotNullFromComponent, which throws NullPointerException if the dependency returned
         * null.
         */
        static BookingDependencies getAppConfig(BookingComponentImpl bookingComponent) {
            return bookingComponent.appConfig;
        }

        static Provider getCachedBookingLoadingResourcesProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.cachedBookingLoadingResourcesProvider;
        }

        static Provider getBookingPassengersProviderProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.bookingPassengersProviderProvider;
        }

        static Provider getCachedBookingLoaderProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.cachedBookingLoaderProvider;
        }

        static Provider getNetworkClientProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.networkClientProvider;
        }

        static Provider getLiveEventFormattingProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.liveEventFormattingProvider;
        }

        static Provider getBookingStateStoreProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.bookingStateStoreProvider;
        }

        /**
         * Passed to cases 1 and 13; getAnalyticsTracker reads the field directly instead.
         */
        static SearchVariant getSessionHolder(BookingComponentImpl bookingComponent) {
            return bookingComponent.sessionHolder;
        }

        /**
         * Passed unchanged to cases 13, 15 and 16.
         */
        static TrackingSource getRetryPolicy(BookingComponentImpl bookingComponent) {
            return bookingComponent.retryPolicy;
        }

        /**
         * Returns the index 17 PromocodeStore as RouteHolder; cases 16 and 19 receive this same
         * instance.
         */
        @Override
        public RouteHolder getSearchFormFeature() {
            return this.promocodeStoreProvider.get();
        }

        /**
         * Index 5; the first call also builds indices 0 and 3 if they do not exist yet.
         */
        @Override
        public TemplateAction getFlightSearchFeature() {
            return this.liveEventFormattingProvider.get();
        }

        /**
         * Same PaymentHolder that every DevicePaymentSubmitter from getCurrencyFeature wraps.
         */
        @Override
        public PaymentHandler getPassengersFeature() {
            return this.guardedTypingStrategyProvider.get();
        }

        /**
         * Index 9; cases 1, 15 and 16 receive this same InsuranceRepository.
         */
        @Override
        public InsuranceProvider getRouterFeature() {
            return this.insuranceRepositoryProvider.get();
        }

        /**
         * Index 20 is reached only here; no other binding depends on LocalizedBookingProvider.
         */
        @Override
        public ValueProvider getRouteSelectionFeature() {
            return this.localizedBookingProviderProvider.get();
        }

        /**
         * Index 7; cases 1 and 15 share this BookingContactDetailsRepository as BaseScreen.
         */
        @Override
        public BaseScreen getCalendarFeature() {
            return this.cachedBookingLoadingResourcesProvider.get();
        }

        /**
         * The first call also builds index 17 and a new PromoCodeVerifier, along with indices 0, 2
         * and 3 if they do not exist yet.
         */
        @Override
        public PromocodePresenter getOrderRepository() {
            return this.promocodePresenterProvider.get();
        }

        /**
         * Stores the inputs, then wires the providers; no binding constructor runs here, so any
         * failure in one appears at the first getter that needs it.
         */
        private BookingComponentImpl(BookingDependencies appConfig, SearchVariant sessionHolder, NonEmptyString resources, AuthProvider paramsSource, TrackingSource retryPolicy, BookingConfiguration.BookingConfigurationProvider storeConfig) {
            this.appConfig = appConfig;
            this.resources = resources;
            this.storeConfig = storeConfig;
            this.paramsSource = paramsSource;
            this.sessionHolder = sessionHolder;
            this.retryPolicy = retryPolicy;
            initProviders(appConfig, sessionHolder, resources, paramsSource, retryPolicy, storeConfig);
        }

        /**
         * Not scoped: each call returns a new FareSelector around the shared BookingStateHolder,
         * rereading and null-checking getDispatchers every time.
         */
        @Override
        public FareSelector getLocalizationProvider() {
            return new FareSelector(this.bookingStateHolderProvider.get(), Preconditions.checkNotNullFromComponent(this.appConfig.getDispatchers()));
        }

        /**
         * Builds a new BookingStarter per call, but the trace registrar and BookingCreate it gets
         * are shared.
         */
        @Override
        public BookingStarter getAnalyticsTracker() {
            return new BookingStarter(this.viewCommandTraceRegistrarProviderProvider.get(), this.bookingCreateProvider.get(), this.sessionHolder);
        }

        @Override
        public ReservationCoordinator getSettingsRepository() {
            // Scoped: every caller gets the same ReservationCoordinator, unlike FareSelector and
            // BookingStarter.
            return this.reservationCoordinatorProvider.get();
        }

        /**
         * First call builds index 16 and, for any not yet built, the indices 0, 2, 3, 4, 8, 9, 10,
         * 12 and 17 it depends on; later calls return that instance.
         */
        @Override
        public PayForBookingUseCase getNetworkClient() {
            return this.payForBookingUseCaseProvider.get();
        }

        /**
         * Not scoped: a new DevicePaymentSubmitter per call, all sharing the one PaymentHolder
         * from index 12.
         */
        @Override
        public DevicePaymentSubmitter getCurrencyFeature() {
            return new DevicePaymentSubmitter(this.guardedTypingStrategyProvider.get(), Preconditions.checkNotNullFromComponent(this.appConfig.getDispatchers()));
        }

        /**
         * Index 11 as AbstractSession; cases 1 and 15 share it.
         */
        @Override
        public AbstractSession getUserFeature() {
            return this.bookingPassengersProviderProvider.get();
        }

        /**
         * Index 4 as BaseAction, the BookingItineraryStore that six bindings also receive.
         */
        @Override
        public BaseAction getBookingNavigator() {
            return this.bookingItineraryStoreProvider.get();
        }

        /**
         * This is the same object the bindings receive as MessageSink, so this source and those
         * updaters are one instance.
         */
        @Override
        public MessageSource<BaseSearchModel> getStateStream() {
            return this.stateHolder.get();
        }

        /**
         * Index 8 as BaseController; cases 1, 15 and 16 share it.
         */
        @Override
        public BaseController getDeepLinkFeature() {
            return this.cachedBookingLoaderProvider.get();
        }

        /**
         * Index 10 typed as action2.BaseAction, a different type from the BaseAction returned by
         * getBookingNavigator.
         */
        @Override
        public action2.BaseAction getLoggerFeature() {
            return this.bookingStateStoreProvider.get();
        }

        /**
         * Index 6 as StatefulController, the same object inside every FareSelector.
         */
        @Override
        public StatefulController getSearchHistoryFeature() {
            return this.bookingStateHolderProvider.get();
        }

        // Builds the binding selected by index; scoping is applied in initProviders.
        private static final class ServiceProvider<T> implements Provider<T> {
            /**
             * Component whose providers and inputs get() reads through the static accessors.
             */
            private final BookingComponentImpl leakyHelperDontUseOrYouWillBeFiredAndPunched;
            /**
             * Chooses the switch branch; only 0 through 20 are valid.
             */
            private final int index;

            ServiceProvider(BookingComponentImpl bookingComponent, int i) {
                this.leakyHelperDontUseOrYouWillBeFiredAndPunched = bookingComponent;
                this.index = i;
            }

            /**
             * Casts are unchecked, so an index must match the declared type of the field it is
             * stored in, for example index 0 with Provider<BookingConfigurationStateHolder>; a
             * mismatch surfaces as ClassCastException where the value is used. Dependencies come
             * from the component's scoped providers, so building one binding first builds its
             * missing dependencies, depth-first, and no chain of them leads back to itself.
             */
            @Override
            public T get() {
                switch (this.index) {
                    case 0:
                        // Takes no arguments, so any binding can force it first without triggering
                        // others.
                        return (T) new BookingConfigurationStateHolder();
                    case 1:
                        // Builds a new BookingShowUseCase each time, while everything else
                        // passed here is shared. The first use of this binding builds nearly every
                        // repository binding as a side effect.
                        return (T) new BookingLoad(BookingComponentImpl.createRoomDatabaseContainer(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BaseAction) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (TemplateAction) BookingComponentImpl.getLiveEventFormattingProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (StatefulController) BookingComponentImpl.getBookingStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BaseScreen) BookingComponentImpl.getCachedBookingLoadingResourcesProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BaseController) BookingComponentImpl.getCachedBookingLoaderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (InsuranceProvider) BookingComponentImpl.getInsuranceRepositoryProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (action2.BaseAction) BookingComponentImpl.getBookingStateStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (AbstractSession) BookingComponentImpl.getBookingPassengersProviderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (PaymentHandler) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getSessionHolder(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()),
                                (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 2:
                        // Wraps the non-null API client factory from appConfig with resources; the
                        // result is shared by every private use-case builder.
                        return (T) new BookingApiHolder(Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getApiClientFactory()), BookingComponentImpl.getResources(this.leakyHelperDontUseOrYouWillBeFiredAndPunched));
                    case 3:
                        // No dependencies; cases 4 to 12 and 20 get this instance from the shared
                        // provider.
                        return (T) new BookingCache();
                    case 4:
                        // The only binding that receives storeConfig.
                        return (T) new BookingItineraryStore((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getStoreConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 5:
                        // The ItineraryMapper is created together with the fragment. Since this
                        // binding is scoped, that gives one formatter per component; the mappers
                        // in later cases work the same way.
                        return (T) new ItineraryViewModel((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new ItineraryMapper(), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 6:
                        // Needs only the shared cache and state holder, so its first build creates
                        // at most indices 0 and 3 besides itself.
                        return (T) new BookingStateHolder((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 7:
                        return (T) new BookingContactDetailsRepository((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 8:
                        // Takes a mapper instead of the state holder; with the binding scoped, the
                        // one BookingDetailsMapper lives as long as the component.
                        return (T) new CachedBookingLoader((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new BookingDetailsMapper());
                    case 9:
                        // Cache, a mapper created once with this scoped binding, and the state
                        // holder.
                        return (T) new InsuranceRepository((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new InsuranceMapper(), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 10:
                        // Exposed as action2.BaseAction to cases 1, 15 and 16.
                        return (T) new BookingStateStore((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 11:
                        // Same shape as case 8: cache plus a mapper, no state holder.
                        return (T) new BookingPassengersProvider((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new PassengersGroupMapper());
                    case 12:
                        return (T) new PaymentHolder((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 13:
                        // Depends on index 14, so building BookingCreate also builds
                        // BookingFaresSearch if it doesn't exist yet.
                        return (T) new BookingCreate(BookingComponentImpl.createAgentFactory(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BaseAction) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (TemplateAction) BookingComponentImpl.getLiveEventFormattingProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getRetryPolicy(this.leakyHelperDontUseOrYouWillBeFiredAndPunched),
                                BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getSessionHolder(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (BookingFaresSearch) BookingComponentImpl.getAppLogicExecutorProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 14:
                        // Receives the index 0 instance twice, once as MessageSink and once as
                        // MessageSource. BookingConfigurationStateHolder must implement both, or the
                        // cast fails.
                        return (T) new BookingFaresSearch(BookingComponentImpl.createNetServiceCommireJsonParser(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BaseAction) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (StatefulController) BookingComponentImpl.getBookingStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (MessageSource) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 15:
                        // Gets a new SeatReservation. retryPolicy and paramsSource are passed
                        // exactly as given to create.
                        return (T) new ReservationCoordinator(BookingComponentImpl.createQuizQuestionBlock(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BaseAction) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (TemplateAction) BookingComponentImpl.getLiveEventFormattingProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (StatefulController) BookingComponentImpl.getBookingStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BaseScreen) BookingComponentImpl.getCachedBookingLoadingResourcesProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (PaymentHandler) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (BaseController) BookingComponentImpl.getCachedBookingLoaderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (InsuranceProvider) BookingComponentImpl.getInsuranceRepositoryProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (action2.BaseAction) BookingComponentImpl.getBookingStateStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (AbstractSession) BookingComponentImpl.getBookingPassengersProviderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getRetryPolicy(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched),
                                Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 16:
                        // Combines scoped repositories with a new PaymentRequestUseCase per build.
                        // Depends on index 17, the same PromocodeStore that getPromocodeRepository
                        // returns.
                        return (T) new PayForBookingUseCase(BookingComponentImpl.createPremiumPrivacyFlow(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BaseAction) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (PaymentHandler) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (RouteHolder) BookingComponentImpl.getPromocodeStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (action2.BaseAction) BookingComponentImpl.getBookingStateStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (InsuranceProvider) BookingComponentImpl.getInsuranceRepositoryProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                BookingComponentImpl.getRetryPolicy(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()),
                                (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (BaseController) BookingComponentImpl.getCachedBookingLoaderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 17:
                        // Depends only on index 0, so building it cannot start any other
                        // repository.
                        return (T) new PromocodeStore((MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 18:
                        // Builds its BookingStorageUseCase once, since this binding is scoped, and
                        // shares indices 4, 12 and 0 with the rest of the graph.
                        return (T) new BookingCheckService(BookingComponentImpl.createBookingCheckRepository(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BaseAction) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (PaymentHandler) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 19:
                        // Its PromoCodeVerifier also gets the index 0 holder, so that instance
                        // reaches this presenter twice.
                        return (T) new PromocodePresenter(BookingComponentImpl.createRestartApplicationHelper(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (RouteHolder) BookingComponentImpl.getPromocodeStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()),
                                (MessageSink) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 20:
                        // Cache plus a new ItineraryLocalizationMapper; reachable only through
                        // getRouteSelectionFeature.
                        return (T) new LocalizedBookingProvider((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new ItineraryLocalizationMapper());
                    default:
                        // Only an index outside 0 to 20 lands here; initProviders creates none.
                        throw new AssertionError(this.index);
                }
            }
        }
    }
}
