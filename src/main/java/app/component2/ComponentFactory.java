/*
 * Builds the booking promo-code object graph from a BookingDependencies object. The factory from
 * create() rejects null dependencies and builds a Component, which wires six providers, each
 * wrapped in DoubleCheck so that each binding gets one instance per Component. A single Provider
 * class builds every binding, chosen by an integer key. It fetches collaborators through the
 * Component's cached providers, so the TicketStore, BookingRepository and BookingApi it injects
 * are the same instances the public getters return. Nothing is built until the first getter call.
 */
package app.component2;

import app.booking.promo.BookingPromoCodeRepository;
import app.promocode4.PromoCodeApplier;
import app.promocode4.PromoCodeApplierImpl;
import app.promocode4.PromoCodeClearAction;
import app.promocode4.PromoCodeStateProvider;
import app.promocode4.StorePromoCodeClearAction;
import app.promocode4.StorePromoCodeStateProvider;
import booking.order.BookingApi;
import booking.order.BookingRepository;
import booking.order.BookingRepositoryImpl;
import booking.order.TicketStore;
import booking.order.TicketStoreImpl;
import booking4.BookingDependencies;
import promocode4.PromoCodeMapper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class ComponentFactory {
    public static ComponentProvider.ComponentFactory create() {
        return new ComponentFactoryImpl();
    }

    /**
     * One Component owns one instance of each binding; two Components share nothing but the
     * dependencies object they were given.
     */
    private static final class Component implements ComponentProvider {
        /**
         * Each binding has a raw Provider that builds a new object on every get() and a
         * DoubleCheck wrapper around it; the getters and accessors read only the wrapped fields.
         */
        private javax.inject.Provider<TicketStoreImpl> ticketStoreImplProvider;
        private javax.inject.Provider<TicketStore> ticketStoreProvider;
        private javax.inject.Provider<BookingRepositoryImpl> bookingRepositoryImplProvider;
        private javax.inject.Provider<BookingRepository> bookingRepositoryProvider;
        private javax.inject.Provider<BookingPromoCodeRepository> promoCodeRepositoryProvider;
        private javax.inject.Provider<BookingApi> bookingApiProvider;
        private javax.inject.Provider<PromoCodeApplierImpl> promoCodeApplierImplProvider;
        private javax.inject.Provider<PromoCodeApplier> promoCodeApplierProvider;
        private javax.inject.Provider<StorePromoCodeStateProvider> storeStateProviderProvider;
        private javax.inject.Provider<PromoCodeStateProvider> promoCodeStateProviderProvider;
        private javax.inject.Provider<StorePromoCodeClearAction> storeClearActionProvider;
        private javax.inject.Provider<PromoCodeClearAction> promoCodeClearActionProvider;
        private final Component component;
        /**
         * Source of the repository and data source for keys 2 and 3, read only when those bindings
         * are first requested.
         */
        private final BookingDependencies getConfig;

        // Creates each binding on demand, selected by its key
        private static final class Provider<T> implements javax.inject.Provider<T> {
            private final Component owner;
            private final int expressionKey;

            Provider(Component owner, int expressionKey) {
                this.owner = owner;
                this.expressionKey = expressionKey;
            }

            @Override
            public T get() {
                // Every call builds a new object; caching comes from the DoubleCheck wrappers, not
                // from here.
                switch (this.expressionKey) {
                    case 0:
                        return (T) new TicketStoreImpl();
                    case 1:
                        // The applier receives the same cached BookingRepository, TicketStore and
                        // BookingApi as every other consumer, and requesting it creates any of
                        // them that do not exist yet.
                        return (T) new PromoCodeApplierImpl((BookingRepository) Component.getDefaultsProvider(this.owner).get(), (TicketStore) Component.getPrimaryProvider(this.owner).get(), (BookingApi) Component.getCache(this.owner).get());
                    case 2:
                        // checkNotNullFromComponent throws a NullPointerException if the
                        // dependencies return null, so a missing repository fails on first
                        // request, not at construction.
                        return (T) new BookingRepositoryImpl(Preconditions.checkNotNullFromComponent(Component.getConfig(this.owner).getBookingRepo()));
                    case 3:
                        // The result is cached under bookingApiProvider, so this repository, with
                        // its own new PromoCodeMapper, is what key 1 receives as its BookingApi.
                        return (T) new BookingPromoCodeRepository(Preconditions.checkNotNullFromComponent(Component.getConfig(this.owner).getBookingDataSource()), new PromoCodeMapper());
                    case 4:
                        // The state provider here and the clear action at key 5 both wrap the one
                        // cached TicketStore.
                        return (T) new StorePromoCodeStateProvider((TicketStore) Component.getPrimaryProvider(this.owner).get());
                    case 5:
                        return (T) new StorePromoCodeClearAction((TicketStore) Component.getPrimaryProvider(this.owner).get());
                    default:
                        throw new AssertionError(expressionKey);
                }
            }
        }

        private Component(BookingDependencies dependencies) {
            this.component = this;
            this.getConfig = dependencies;
            // Providers are only created, not invoked, so construction builds no binding and reads
            // nothing from the dependencies.
            initProviders(dependencies);
        }

        private void initProviders(BookingDependencies dependencies) {
            // Each key must match its field; for example key 0 builds TicketStoreImpl and is
            // cached as the TicketStore. Providers look up cached fields only inside get(), so
            // line order does not matter as long as all run before any getter.
            this.ticketStoreProvider = DoubleCheck.provider((javax.inject.Provider) (this.ticketStoreImplProvider = new Provider<>(this.component, 0)));
            this.bookingRepositoryProvider = DoubleCheck.provider((javax.inject.Provider) (this.bookingRepositoryImplProvider = new Provider<>(this.component, 2)));
            this.bookingApiProvider = DoubleCheck.provider((javax.inject.Provider) (this.promoCodeRepositoryProvider = new Provider<>(this.component, 3)));
            this.promoCodeApplierProvider = DoubleCheck.provider((javax.inject.Provider) (this.promoCodeApplierImplProvider = new Provider<>(this.component, 1)));
            this.promoCodeStateProviderProvider = DoubleCheck.provider((javax.inject.Provider) (this.storeStateProviderProvider = new Provider<>(this.component, 4)));
            this.promoCodeClearActionProvider = DoubleCheck.provider((javax.inject.Provider) (this.storeClearActionProvider = new Provider<>(this.component, 5)));
        }

        @Override
        public PromoCodeClearAction getRouter() {
            // Repeated calls return the StorePromoCodeClearAction created on the first call.
            return this.promoCodeClearActionProvider.get();
        }

        @Override
        public PromoCodeStateProvider getPromoCodeStateProvider() {
            return this.promoCodeStateProviderProvider.get();
        }

        @Override
        public TicketStore getRepository() {
            return this.ticketStoreProvider.get();
        }

        @Override
        public PromoCodeApplier getPayments() {
            return this.promoCodeApplierProvider.get();
        }

        /**
         * Hands out the cached wrapper, so get() on it never builds a second TicketStore.
         */
        static javax.inject.Provider getPrimaryProvider(Component owner) {
            return owner.ticketStoreProvider;
        }

        static javax.inject.Provider getDefaultsProvider(Component owner) {
            return owner.bookingRepositoryProvider;
        }

        static javax.inject.Provider getCache(Component owner) {
            return owner.bookingApiProvider;
        }

        static BookingDependencies getConfig(Component owner) {
            return owner.getConfig;
        }
    }

    private static final class ComponentFactoryImpl implements ComponentProvider.ComponentFactory {
        @Override
        public ComponentProvider create(BookingDependencies dependencies) {
            // A null argument fails here with a NullPointerException before any Component exists.
            Preconditions.checkNotNull(dependencies);
            return new Component(dependencies);
        }
    }
}
