package app.booking.di2;

import app.tracking.AuthProvider;
import app.tracking.TrackingSource;

import app.booking3.BookingConfiguration;
import app.booking3.BookingConfigurationStateHolder;
import app.booking3.BookingDependencies;

import booking.state.BookingCache;
import app.booking10.CachedBookingLoader;
import booking.data.cached.CachedBookingMapper;
import booking.data.formatting.LiveEventFormatter;
import booking.data.formatting.LiveEventFormattingFragment;
import app.insurance2.InsuranceMapper;
import app.insurance2.InsuranceRepository;
import app.booking.itinerary.BookingItineraryStore;
import app.booking.itinerary.ItineraryLocalizationMapper;
import app.booking.itinerary.LocalizedBookingProvider;
import booking.data.loading.CachedBookingLoadingResources;
import app.booking8.BookingPassengersProvider;
import app.booking8.PassengersGroupMapper;
import app.promocode2.PromocodeStore;
import booking.data.repository.AgentFactory;
import booking.data.repository.BookingCheckRepository;
import booking.data.repository.NetServiceCommireJsonParser;
import booking.data.repository.PremiumPrivacyFlow;
import booking.data.repository.QuizQuestionBlock;
import booking.data.repository.RestartApplicationHelper;
import booking.data.repository.RoomDatabaseContainer;
import app.booking4.BookingStateHolder;
import booking.state2.BookingStateStore;
import booking.data.typing.IGuardedTypingStrategy;

import booking.domain.cache.CachedBookingRepository;
import booking.domain.formatting.LiveEventFormattingRepository;
import booking.domain.guard.GuardedTypingInteractor;
import booking.domain.insurance.InsuranceDataSource;
import booking.domain.itinerary.BookingItineraryRepository;
import booking.domain.itinerary.LocalizedBookingRepository;
import booking.domain.loading.CachedBookingLoadingRepository;
import booking.domain.passengers.BookingPassengersRepository;
import booking.domain.promocode.PromocodeRepository;
import booking.domain.scenario.BookingScenario;
import booking.domain.state.BookingStateRepository;
import booking.domain.store.BookingStoreRepository;
import booking.domain.typing.GuardedTypingRepository;

import booking.flow.BookingCheckService;
import booking.flow.BookingCreate;
import booking.flow.PayForBookingUseCase;
import booking.flow.ReservationCoordinator;
import booking.flow.ViewCommandTraceRegistrarProvider;

import promocode2.PromocodePresenter;
import booking.search.SearchState;
import search.model.SearchVariant;

import cynevan.AppLogicExecutor;
import cynevan.FareSelector;

import common.state.StateSource;
import common.state.StateUpdater;
import app.settings2.NonEmptyString;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.zenvinex.booking.data.network.api.BookingApiHolder;

/**
 * Entry point for the booking component. Every component it creates owns its own scoped instances,
 * so two components never share a cache or state holder.
 */
public final class BookingComponentFactory {

    /**
     * Returns a new factory on each call. The factory keeps no state, so any instance behaves the
     * same.
     */
    public static BookingComponent.BookingComponentFactory createFactory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements BookingComponent.BookingComponentFactory {

        @Override
        public BookingComponent create(BookingDependencies appConfig, SearchVariant sessionHolder, NonEmptyString resources, AuthProvider paramsSource, TrackingSource retryPolicy, BookingConfiguration.BookingConfigurationProvider storeConfig) {
            // Every argument is checked here, so a null fails with a NullPointerException at
            // creation. Without this it would fail later, when the first binding using it is
            // built.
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
     * Holds one DoubleCheck provider per scoped binding. Each instance is built on its first
     * get(), and the same object is returned for the life of this component.
     */
    private static final class BookingComponentImpl implements BookingComponent {
        /**
         * Assigned once in initProviders; nothing else in this class writes these fields.
         */
        private Provider<CachedBookingLoader> cachedBookingLoaderProvider;
        private Provider<BookingCache> networkClientProvider;
        private Provider<InsuranceRepository> insuranceRepositoryProvider;
        private Provider<LocalizedBookingProvider> localizedBookingProviderProvider;
        private Provider<LiveEventFormattingFragment> liveEventFormattingProvider;
        private Provider<CachedBookingLoadingResources> cachedBookingLoadingResourcesProvider;
        private Provider<PromocodeStore> promocodeStoreProvider;
        private Provider<BookingStateHolder> bookingStateHolderProvider;
        private Provider<BookingItineraryStore> bookingItineraryStoreProvider;
        private Provider<IGuardedTypingStrategy> guardedTypingStrategyProvider;
        private Provider<BookingConfigurationStateHolder> stateHolder;
        private Provider<PromocodePresenter> promocodePresenterProvider;
        private Provider<ReservationCoordinator> reservationCoordinatorProvider;
        private Provider<BookingCreate> bookingCreateProvider;
        private Provider<BookingCheckService> bookingCheckServiceProvider;
        private Provider<PayForBookingUseCase> payForBookingUseCaseProvider;
        private Provider<BookingPassengersProvider> bookingPassengersProviderProvider;
        private Provider<BookingStateStore> bookingStateStoreProvider;
        private final BookingDependencies appConfig;
        private Provider<ViewCommandTraceRegistrarProvider> viewCommandTraceRegistrarProviderProvider;
        private Provider<BookingApiHolder> apiProvider;
        private Provider<AppLogicExecutor> appLogicExecutorProvider;
        private final NonEmptyString resources;
        private final AuthProvider paramsSource;
        private final TrackingSource retryPolicy;
        private final SearchVariant sessionHolder;
        private final BookingConfiguration.BookingConfigurationProvider storeConfig;
        /**
         * Field initializers run before the constructor body, so self is already set when
         * initProviders hands it to each ServiceProvider.
         */
        private final BookingComponentImpl self = this;

        /**
         * Static bridges used by ServiceProvider. Each call builds a new instance, because these
         * helpers are not scoped.
         */
        static AgentFactory createAgentFactory(BookingComponentImpl bookingComponent) {
            return bookingComponent.createAgentFactory();
        }

        static RoomDatabaseContainer createRoomDatabaseContainer(BookingComponentImpl bookingComponent) {
            return bookingComponent.createRoomDatabaseContainer();
        }

        static NetServiceCommireJsonParser createNetServiceCommireJsonParser(BookingComponentImpl bookingComponent) {
            return bookingComponent.createNetServiceCommireJsonParser();
        }

        static PremiumPrivacyFlow createPremiumPrivacyFlow(BookingComponentImpl bookingComponent) {
            return bookingComponent.createPremiumPrivacyFlow();
        }

        static QuizQuestionBlock createQuizQuestionBlock(BookingComponentImpl bookingComponent) {
            return bookingComponent.createQuizQuestionBlock();
        }

        static RestartApplicationHelper createRestartApplicationHelper(BookingComponentImpl bookingComponent) {
            return bookingComponent.createRestartApplicationHelper();
        }

        /**
         * Unscoped, so this builds a new repository on every call. It still gets the shared api
         * holder and cache, which are built on first use if they don't exist yet.
         */
        private BookingCheckRepository createBookingCheckRepository() {
            return new BookingCheckRepository(this.apiProvider.get(), this.networkClientProvider.get());
        }

        private AgentFactory createAgentFactory() {
            return new AgentFactory(this.apiProvider.get(), this.networkClientProvider.get());
        }

        private RoomDatabaseContainer createRoomDatabaseContainer() {
            return new RoomDatabaseContainer(this.apiProvider.get(), this.networkClientProvider.get());
        }

        private NetServiceCommireJsonParser createNetServiceCommireJsonParser() {
            return new NetServiceCommireJsonParser(this.apiProvider.get(), this.networkClientProvider.get());
        }

        /**
         * Only wraps providers; nothing is built here. That is why assignment order doesn't follow
         * the indices (1 after 12, 14 before 13). Calling get() in this method before every field
         * is assigned would read a null provider field.
         */
        private void initProviders(BookingDependencies appConfig, SearchVariant sessionHolder, NonEmptyString resources, AuthProvider paramsSource, TrackingSource retryPolicy, BookingConfiguration.BookingConfigurationProvider storeConfig) {
            // Index 0 is the shared search state. Many bindings receive this same instance, cast
            // to StateUpdater or StateSource.
            this.stateHolder = DoubleCheck.provider(new ServiceProvider<>(this.self, 0));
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

        static AuthProvider getMetaConfig(BookingComponentImpl bookingComponent) {
            return bookingComponent.paramsSource;
        }

        /**
         * These accessors return the scoped Provider, not the instance. The caller's get() then
         * goes through DoubleCheck and gets the component's single object.
         */
        static Provider getBookingItineraryStoreProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.bookingItineraryStoreProvider;
        }

        private QuizQuestionBlock createQuizQuestionBlock() {
            return new QuizQuestionBlock(this.apiProvider.get(), this.networkClientProvider.get());
        }

        private RestartApplicationHelper createRestartApplicationHelper() {
            // Unlike the other helpers, this one also takes the search state holder, which builds
            // index 0 if needed.
            return new RestartApplicationHelper(this.apiProvider.get(), this.networkClientProvider.get(), this.stateHolder.get());
        }

        private PremiumPrivacyFlow createPremiumPrivacyFlow() {
            return new PremiumPrivacyFlow(this.apiProvider.get(), this.networkClientProvider.get());
        }

        static BookingCheckRepository createBookingCheckRepository(BookingComponentImpl bookingComponent) {
            return bookingComponent.createBookingCheckRepository();
        }

        static Provider getBookingStateHolderProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.bookingStateHolderProvider;
        }

        static Provider getAppLogicExecutorProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.appLogicExecutorProvider;
        }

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

        static Provider getPromocodeStoreProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.promocodeStoreProvider;
        }

        static Provider getInsuranceRepositoryProvider(BookingComponentImpl bookingComponent) {
            return bookingComponent.insuranceRepositoryProvider;
        }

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

        static SearchVariant getSessionHolder(BookingComponentImpl bookingComponent) {
            return bookingComponent.sessionHolder;
        }

        static TrackingSource getRetryPolicy(BookingComponentImpl bookingComponent) {
            return bookingComponent.retryPolicy;
        }

        /**
         * Interface getters hand out scoped instances, so repeated calls return the same object.
         */
        @Override
        public PromocodeRepository getPromocodeRepository() {
            return this.promocodeStoreProvider.get();
        }

        @Override
        public LiveEventFormattingRepository getLiveEventFormattingRepository() {
            return this.liveEventFormattingProvider.get();
        }

        @Override
        public GuardedTypingRepository getGuardedTypingRepository() {
            return this.guardedTypingStrategyProvider.get();
        }

        @Override
        public InsuranceDataSource getInsuranceRepository() {
            return this.insuranceRepositoryProvider.get();
        }

        @Override
        public LocalizedBookingRepository getBookingIdProvider() {
            return this.localizedBookingProviderProvider.get();
        }

        @Override
        public CachedBookingLoadingRepository getCachedBookingLoadingRepository() {
            return this.cachedBookingLoadingResourcesProvider.get();
        }

        @Override
        public PromocodePresenter getNotifier() {
            return this.promocodePresenterProvider.get();
        }

        /**
         * All inputs are stored before the providers are wrapped. Bindings read them only later,
         * on the first get() of each provider.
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
         * Unscoped, so this builds a new FareSelector on every call. checkNotNullFromComponent
         * throws a NullPointerException if the dependencies return null dispatchers.
         */
        @Override
        public FareSelector getFareSelector() {
            return new FareSelector(this.bookingStateHolderProvider.get(), Preconditions.checkNotNullFromComponent(this.appConfig.getDispatchers()));
        }

        /**
         * Builds a new BookingScenario per call, but the trace registrar and BookingCreate it gets
         * are shared.
         */
        @Override
        public BookingScenario getBookingScenario() {
            return new BookingScenario(this.viewCommandTraceRegistrarProviderProvider.get(), this.bookingCreateProvider.get(), this.sessionHolder);
        }

        @Override
        public ReservationCoordinator getReservationCoordinator() {
            // Scoped: every caller gets the same ReservationCoordinator, unlike FareSelector and
            // BookingScenario.
            return this.reservationCoordinatorProvider.get();
        }

        @Override
        public PayForBookingUseCase getPayForBookingUseCase() {
            return this.payForBookingUseCaseProvider.get();
        }

        /**
         * Builds a new interactor per call around the shared guarded typing strategy. The same
         * null check on dispatchers applies.
         */
        @Override
        public GuardedTypingInteractor getGuardedTypingInteractor() {
            return new GuardedTypingInteractor(this.guardedTypingStrategyProvider.get(), Preconditions.checkNotNullFromComponent(this.appConfig.getDispatchers()));
        }

        @Override
        public BookingPassengersRepository getBookingPassengersRepository() {
            return this.bookingPassengersProviderProvider.get();
        }

        @Override
        public BookingItineraryRepository getBookingItineraryRepository() {
            return this.bookingItineraryStoreProvider.get();
        }

        /**
         * This is the same object the bindings receive as StateUpdater, so this source and those
         * updaters are one instance.
         */
        @Override
        public StateSource<SearchState> getSearchStateSource() {
            return this.stateHolder.get();
        }

        @Override
        public CachedBookingRepository getCachedBookingRepository() {
            return this.cachedBookingLoaderProvider.get();
        }

        @Override
        public BookingStoreRepository getBookingStoreRepository() {
            return this.bookingStateStoreProvider.get();
        }

        @Override
        public BookingStateRepository getBookingStateRepository() {
            return this.bookingStateHolderProvider.get();
        }

        // Builds the binding selected by index; scoping is applied in initProviders.
        private static final class ServiceProvider<T> implements Provider<T> {
            private final BookingComponentImpl leakyHelperDontUseOrYouWillBeFiredAndPunched;
            private final int index;

            ServiceProvider(BookingComponentImpl bookingComponent, int i) {
                this.leakyHelperDontUseOrYouWillBeFiredAndPunched = bookingComponent;
                this.index = i;
            }

            /**
             * The casts to T are unchecked. An index must match the field type it is wrapped into
             * in initProviders; otherwise the ClassCastException surfaces at the caller, not here.
             */
            @Override
            public T get() {
                // Dependencies are fetched through the scoped providers, so the graph must stay
                // acyclic. A binding that reached itself would recurse through get() without end.
                switch (this.index) {
                    case 0:
                        // Has no dependencies and is the root of all state wiring.
                        return (T) new BookingConfigurationStateHolder();
                    case 1:
                        // Builds a new RoomDatabaseContainer each time, while everything else
                        // passed here is shared. The first use of this binding builds nearly every
                        // repository binding as a side effect.
                        return (T) new ViewCommandTraceRegistrarProvider(BookingComponentImpl.createRoomDatabaseContainer(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BookingItineraryRepository) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (LiveEventFormattingRepository) BookingComponentImpl.getLiveEventFormattingProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (BookingStateRepository) BookingComponentImpl.getBookingStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (CachedBookingLoadingRepository) BookingComponentImpl.getCachedBookingLoadingResourcesProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (CachedBookingRepository) BookingComponentImpl.getCachedBookingLoaderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (InsuranceDataSource) BookingComponentImpl.getInsuranceRepositoryProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BookingStoreRepository) BookingComponentImpl.getBookingStateStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BookingPassengersRepository) BookingComponentImpl.getBookingPassengersProviderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (GuardedTypingRepository) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getSessionHolder(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()),
                                (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 2:
                        // Throws a NullPointerException if appConfig returns a null router.
                        return (T) new BookingApiHolder(Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getRouter()), BookingComponentImpl.getResources(this.leakyHelperDontUseOrYouWillBeFiredAndPunched));
                    case 3:
                        // Built once per component, so every BookingCache cast below receives this
                        // instance.
                        return (T) new BookingCache();
                    case 4:
                        return (T) new BookingItineraryStore((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getStoreConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 5:
                        // The LiveEventFormatter is created together with the fragment. Since this
                        // binding is scoped, that gives one formatter per component; the mappers
                        // in later cases work the same way.
                        return (T) new LiveEventFormattingFragment((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new LiveEventFormatter(), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 6:
                        return (T) new BookingStateHolder((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 7:
                        return (T) new CachedBookingLoadingResources((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 8:
                        return (T) new CachedBookingLoader((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new CachedBookingMapper());
                    case 9:
                        return (T) new InsuranceRepository((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new InsuranceMapper(), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 10:
                        return (T) new BookingStateStore((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 11:
                        return (T) new BookingPassengersProvider((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new PassengersGroupMapper());
                    case 12:
                        return (T) new IGuardedTypingStrategy((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 13:
                        // Depends on index 14, so building BookingCreate also builds
                        // AppLogicExecutor if it doesn't exist yet.
                        return (T) new BookingCreate(BookingComponentImpl.createAgentFactory(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BookingItineraryRepository) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (LiveEventFormattingRepository) BookingComponentImpl.getLiveEventFormattingProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getRetryPolicy(this.leakyHelperDontUseOrYouWillBeFiredAndPunched),
                                BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getSessionHolder(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (AppLogicExecutor) BookingComponentImpl.getAppLogicExecutorProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 14:
                        // Receives the index 0 instance twice, once as StateUpdater and once as
                        // StateSource. BookingConfigurationStateHolder must implement both, or the
                        // cast fails.
                        return (T) new AppLogicExecutor(BookingComponentImpl.createNetServiceCommireJsonParser(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BookingItineraryRepository) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BookingStateRepository) BookingComponentImpl.getBookingStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (StateSource) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 15:
                        // Gets a new QuizQuestionBlock. retryPolicy and paramsSource are passed
                        // exactly as given to create.
                        return (T) new ReservationCoordinator(BookingComponentImpl.createQuizQuestionBlock(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BookingItineraryRepository) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (LiveEventFormattingRepository) BookingComponentImpl.getLiveEventFormattingProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (BookingStateRepository) BookingComponentImpl.getBookingStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (CachedBookingLoadingRepository) BookingComponentImpl.getCachedBookingLoadingResourcesProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (GuardedTypingRepository) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (CachedBookingRepository) BookingComponentImpl.getCachedBookingLoaderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (InsuranceDataSource) BookingComponentImpl.getInsuranceRepositoryProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BookingStoreRepository) BookingComponentImpl.getBookingStateStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (BookingPassengersRepository) BookingComponentImpl.getBookingPassengersProviderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), BookingComponentImpl.getRetryPolicy(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched),
                                Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 16:
                        // Combines scoped repositories with a new PremiumPrivacyFlow per build.
                        // Depends on index 17, the same PromocodeStore that getPromocodeRepository
                        // returns.
                        return (T) new PayForBookingUseCase(BookingComponentImpl.createPremiumPrivacyFlow(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BookingItineraryRepository) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (GuardedTypingRepository) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                (PromocodeRepository) BookingComponentImpl.getPromocodeStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (BookingStoreRepository) BookingComponentImpl.getBookingStateStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (InsuranceDataSource) BookingComponentImpl.getInsuranceRepositoryProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                BookingComponentImpl.getRetryPolicy(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), BookingComponentImpl.getMetaConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()),
                                (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 17:
                        return (T) new PromocodeStore((StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 18:
                        return (T) new BookingCheckService(BookingComponentImpl.createBookingCheckRepository(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (BookingItineraryRepository) BookingComponentImpl.getBookingItineraryStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), (GuardedTypingRepository) BookingComponentImpl.getGuardedTypingStrategyProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(),
                                Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()), (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 19:
                        // Also depends on index 17, so the presenter and PayForBookingUseCase
                        // share one PromocodeStore.
                        return (T) new PromocodePresenter(BookingComponentImpl.createRestartApplicationHelper(this.leakyHelperDontUseOrYouWillBeFiredAndPunched), (PromocodeRepository) BookingComponentImpl.getPromocodeStoreProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), Preconditions.checkNotNullFromComponent(BookingComponentImpl.getAppConfig(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).getDispatchers()),
                                (StateUpdater) BookingComponentImpl.getStateHolderProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get());
                    case 20:
                        return (T) new LocalizedBookingProvider((BookingCache) BookingComponentImpl.getNetworkClientProvider(this.leakyHelperDontUseOrYouWillBeFiredAndPunched).get(), new ItineraryLocalizationMapper());
                    default:
                        // Reached only for an index without a case; initProviders uses only 0
                        // through 20, and each has a case.
                        throw new AssertionError(this.index);
                }
            }
        }
    }
}
