/*
 * Builds a dependency-injection component from a ThanksDeps holder and hands out booking and
 * refund objects through the ModuleProvider getters. createFactory returns a factory whose create
 * checks its argument and constructs ComponentImpl. The constructor stores the deps and creates
 * five lazily built, cached providers, each an index into one switch. Bindings reach each other
 * through those cached providers: the BookingFlowRepository from index 0 takes the
 * RefundRepositoryImpl from index 1, which in turn pulls the two API clients from indices 2 and 3.
 * Some getters return a cached instance, others build a fresh object around it on each call.
 */
package app.account.injection;

import booking.management.BookingActions;
import booking.management.BookingRefundRequest;
import booking.management.CancelSeatsAvailability;
import booking.management.CancelSeatsAvailabilityImpl;
import booking.management.RefundDetailsLoader;
import booking.management.RefundStatusProvider;
import booking.thanks.deps.ThanksDeps;
import app.booking.api.BookingRepository;
import app.booking.impl.BookingFlowRepository;
import app.refund.mapping.AvailableActionsMapper;
import app.refund.mapping.ExchangeRequestBuilder;
import app.refund.mapping.RefundRequestMapper;
import app.refund.mapping.TicketCategoryMapper;
import net.selberex.HostConfig;
import refund.repository.RefundRepositoryImpl;
import support.refund.HelpcenterApi;
import support.refund.HelpcenterRepository;
import support.refund.RefundApi;
import support.refund.RefundRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ComponentFactory {
    /**
     * Each call makes a new factory, and each create call on that factory makes a separate
     * component with its own cached instances.
     */
    public static ModuleProvider.Factory createFactory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements ModuleProvider.Factory {
        private ComponentFactoryImpl() {
        }

        @Override
        public ModuleProvider create(ThanksDeps thanksDeps) {
            // Throws NullPointerException for a null deps holder, so the component's module field
            // is never null.
            Preconditions.checkNotNull(thanksDeps);
            return new ComponentImpl(thanksDeps);
        }
    }

    /**
     * One component per ThanksDeps holder. Every provider field is assigned in the constructor
     * before any getter can run, and cached instances live as long as this object.
     */
    private static final class ComponentImpl implements ModuleProvider {
        /**
         * Source of every external input: the account, the booking repository, the
         * ApiClientFactory from getRetrofit and the HostConfig from getBaseUrlProvider. These are
         * reread on each build, and a null result throws NullPointerException through
         * checkNotNullFromComponent.
         */
        private final ThanksDeps module;
        /**
         * Cached HelpcenterApi from index 3, read by buildPaymentInfo.
         */
        private javax.inject.Provider<HelpcenterApi> paymentProvider;
        /**
         * Cached RefundApi from index 2, read by buildSettings.
         */
        private javax.inject.Provider<RefundApi> refundProvider;

        /**
         * Holds the RefundRepositoryImpl built by index 1. BookingFlowRepository and the three
         * per-call getters all share it.
         */
        private javax.inject.Provider<BookingRepository> bookingRepositoryProvider;
        /**
         * Cached BookingFlowRepository from index 0, returned by getRouter.
         */
        private javax.inject.Provider<BookingActions> bookingActionsProvider;
        /**
         * This component, passed to each indexed Provider so its switch can reach the fields and
         * static accessors.
         */
        private final ComponentImpl self = this;

        /**
         * Cached CancelSeatsAvailabilityImpl from index 4, returned by getAnalytics.
         */
        private javax.inject.Provider<CancelSeatsAvailability> refundsListPresenterProvider;

        // Creates the binding selected by index on each call.
        private static final class Provider<T> implements javax.inject.Provider<T> {

            private final ComponentImpl self;
            /**
             * Selects the case in get, and initProviders creates only 0 to 4. The index must match
             * the type of the field the provider is stored in: the cast in get is unchecked, so a
             * mismatch only surfaces as ClassCastException at the caller.
             */
            private final int index;

            Provider(ComponentImpl componentImpl, int i) {
                self = componentImpl;
                index = i;
            }

            @Override
            public T get() {
                // Each case builds a new object. Caching comes from the DoubleCheck wrapper, so a
                // case reached through its field runs at most once per component.
                switch (index) {
                    case 0:
                        // Reads the cached RefundRepositoryImpl first. The first getRouter call
                        // therefore also builds index 1 and, through it, indices 2 and 3.
                        return (T) new BookingFlowRepository(
                                self.bookingRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getBookingRepo()), Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getAccount())
                        );
                    case 1:
                        // Receives a fresh refund repository and a fresh help-center repository,
                        // which share the HostConfig, plus three fresh mapping objects. Only the
                        // API clients inside the two repositories come from cached providers.
                        return (T) new RefundRepositoryImpl(
                                Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getAccount()),
                                ComponentImpl.getSettingsService(self),
                                ComponentImpl.getPaymentInfo(self),
                                ComponentImpl.getEmptyState(self),
                                ComponentImpl.getTransactionView(self),
                                ComponentImpl.getAccountSummary(self)
                        );
                    case 2:
                        // StoreProvider throws NullPointerException if building the client yields
                        // null.
                        return (T) StoreProvider.provideRefundApi(Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getRetrofit()), Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getBaseUrlProvider()));
                    case 3:
                        // Takes the same two inputs as index 2, but builds the help-center client
                        // through DataSourceProvider.
                        return (T) DataSourceProvider.provideHelpcenterApi(Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getRetrofit()), Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getBaseUrlProvider()));
                    case 4:
                        // Needs only the booking repository from the deps holder, so building it
                        // never touches the network providers.
                        return (T) new CancelSeatsAvailabilityImpl(Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(self).getBookingRepo()));
                }
                // Reached only if an index outside 0 to 4 is passed; it fails at once instead of
                // returning null.
                throw new AssertionError(index);
            }
        }

        private ExchangeRequestBuilder buildAccountSummary() {
            return new ExchangeRequestBuilder(Preconditions.checkNotNullFromComponent(module.getAccount()), Preconditions.checkNotNullFromComponent(module.getBookingRepo()));
        }

        private RefundRequestMapper buildTransactionView() {
            return new RefundRequestMapper(Preconditions.checkNotNullFromComponent(module.getAccount()), Preconditions.checkNotNullFromComponent(module.getBookingRepo()));
        }

        /**
         * Each call makes a new repository, but paymentProvider returns the same HelpcenterApi
         * every time.
         */
        private HelpcenterRepository buildPaymentInfo() {
            return new HelpcenterRepository(paymentProvider.get(), Preconditions.checkNotNullFromComponent(module.getBaseUrlProvider()));
        }

        /**
         * Takes nothing from the deps holder; each call makes a new mapper and a new
         * TicketCategoryMapper.
         */
        private AvailableActionsMapper buildEmptyState() {
            return new AvailableActionsMapper(new TicketCategoryMapper());
        }

        /**
         * DoubleCheck builds on the first get and returns that same instance afterwards. Fields
         * are read only when get runs, so the order of assignments here matters only if a get were
         * triggered during this method.
         */
        private void initProviders(ThanksDeps thanksDeps) {
            refundProvider = DoubleCheck.provider(new Provider<>(self, 2));
            paymentProvider = DoubleCheck.provider(new Provider<>(self, 3));
            bookingRepositoryProvider = DoubleCheck.provider(new Provider<>(self, 1));
            bookingActionsProvider = DoubleCheck.provider(new Provider<>(self, 0));
            refundsListPresenterProvider = DoubleCheck.provider(new Provider<>(self, 4));
        }

        @Override
        public BookingActions getRouter() {
            // Returns the same BookingFlowRepository on every call for this component.
            return bookingActionsProvider.get();
        }

        @Override
        public BookingRefundRequest getEventLogger() {
            // Builds a new object on each call; only the RefundRepositoryImpl passed as the second
            // argument is shared.
            return new BookingRefundRequest(Preconditions.checkNotNullFromComponent(module.getBookingRepo()), bookingRepositoryProvider.get());
        }

        @Override
        public CancelSeatsAvailability getAnalytics() {
            // Returns the same CancelSeatsAvailabilityImpl on every call.
            return refundsListPresenterProvider.get();
        }

        @Override
        public RefundDetailsLoader getPaymentSource() {
            return new RefundDetailsLoader(Preconditions.checkNotNullFromComponent(module.getBookingRepo()), bookingRepositoryProvider.get());
        }

        @Override
        public RefundStatusProvider getStateHolder() {
            // Argument order differs from the two getters above: the shared RefundRepositoryImpl
            // comes first, then the deps booking repository.
            return new RefundStatusProvider(bookingRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(module.getBookingRepo()));
        }

        /**
         * These static accessors let the nested Provider reach this component's module and build
         * methods through the instance it holds.
         */
        static ThanksDeps getModule(ComponentImpl componentImpl) {
            return componentImpl.module;
        }

        static HelpcenterRepository getPaymentInfo(ComponentImpl componentImpl) {
            return componentImpl.buildPaymentInfo();
        }

        static AvailableActionsMapper getEmptyState(ComponentImpl componentImpl) {
            return componentImpl.buildEmptyState();
        }

        static RefundRequestMapper getTransactionView(ComponentImpl componentImpl) {
            return componentImpl.buildTransactionView();
        }

        static RefundRepository getSettingsService(ComponentImpl componentImpl) {
            return componentImpl.buildSettings();
        }

        static ExchangeRequestBuilder getAccountSummary(ComponentImpl componentImpl) {
            return componentImpl.buildAccountSummary();
        }

        private ComponentImpl(ThanksDeps thanksDeps) {
            module = thanksDeps;
            // Creates the providers but builds nothing; construction starts with the first getter
            // call.
            initProviders(thanksDeps);
        }

        private RefundRepository buildSettings() {
            // Cached RefundApi from index 2; the HostConfig is reread from the deps holder on each
            // call.
            RefundApi refundApi = refundProvider.get();
            HostConfig hostConfig = Preconditions.checkNotNullFromComponent(module.getBaseUrlProvider());
            return new RefundRepository(refundApi, hostConfig);
        }
    }
}
