/*
 * Builds a component that injects a BraraRiaListFragment with a presenter provider and a lazily
 * created view model, both built from getters on a Dependencies object. create() checks the
 * dependencies for null and wraps them in ComponentImpl, whose constructor stores them and then
 * sets up two SwitchingProviders that differ only by id. The dependencies' getters are not called
 * at creation but only when a provider's get() builds an object, so a null value from them shows
 * up at that moment.
 */
package app.di3;

import app.brararia.BraraRiaPresenter;
import app.brararia.PriceSubscriptionsViewModel;
import brararia.list.BraraRiaListFragment;
import brararia.list.BraraRiaListFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class SyncComponentFactories {
    /**
     * Returns a new FactoryImpl on each call; the factory holds no state of its own.
     */
    public static Component.Factory factory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements Component.Factory {
        @Override
        public Component create(Dependencies dependencies) {
            Preconditions.checkNotNull(dependencies);
            return new ComponentImpl(dependencies);
        }
    }

    private static final class ComponentImpl implements Component {
        private final Dependencies context;

        /**
         * Field initializers run before the constructor body, so initialize() can already pass
         * this reference to the providers.
         */
        private final ComponentImpl componentImpl = this;

        /**
         * firstProvider is handed to the fragment without wrapping, and case 0 runs new on every
         * get(). secondProvider is passed through dagger.internal.DoubleCheck.lazy first.
         */
        private javax.inject.Provider<BraraRiaPresenter> firstProvider;

        private javax.inject.Provider<PriceSubscriptionsViewModel> secondProvider;

        private void initialize(final Dependencies context) {
            this.firstProvider = new SwitchingProvider<>(componentImpl, 0);
            this.secondProvider = new SwitchingProvider<>(componentImpl, 1);
        }

        @Override
        public void inject(BraraRiaListFragment target) {
            injectMembers(target);
        }

        private BraraRiaListFragment injectMembers(BraraRiaListFragment instance) {
            BraraRiaListFragmentInjector.injectPresenter(instance, firstProvider);
            // DoubleCheck.lazy memoizes, so the view model is built on the first get() of this
            // Lazy and reused after that. Each inject() call wraps anew, though, so two injected
            // fragments get two separate view models.
            BraraRiaListFragmentInjector.injectViewModel(instance, DoubleCheck.lazy(secondProvider));
            return instance;
        }

        private ComponentImpl(Dependencies contextParam) {
            this.context = contextParam;
            initialize(contextParam);
        }

        private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // The id picks what to build: 0 gives a BraraRiaPresenter and 1 gives a
                // PriceSubscriptionsViewModel. Any other id fails with an AssertionError carrying
                // the id, and the unchecked cast relies on each id being paired with the matching
                // field type in initialize().
                switch (id) {
                    case 0:
                        // Each argument is fetched from context only now and passed through
                        // checkNotNullFromComponent, which throws a NullPointerException when a
                        // getter returns null.
                        return (T) new BraraRiaPresenter(Preconditions.checkNotNullFromComponent(componentImpl.context.getPaymentRepository()), Preconditions.checkNotNullFromComponent(componentImpl.context.getLogger()), Preconditions.checkNotNullFromComponent(componentImpl.context.getNotificationRepository()), Preconditions.checkNotNullFromComponent(componentImpl.context.getStorage()), Preconditions.checkNotNullFromComponent(componentImpl.context.getSearchRepository()), Preconditions.checkNotNullFromComponent(componentImpl.context.getSearchSession()), Preconditions.checkNotNullFromComponent(componentImpl.context.getNetworkConfig()));

                    case 1:
                        return (T) new PriceSubscriptionsViewModel(Preconditions.checkNotNullFromComponent(componentImpl.context.getPaymentRepository()), Preconditions.checkNotNullFromComponent(componentImpl.context.getFeatureFlags2()), Preconditions.checkNotNullFromComponent(componentImpl.context.getNotificationRepository()), Preconditions.checkNotNullFromComponent(componentImpl.context.getResourceProvider()), Preconditions.checkNotNullFromComponent(componentImpl.context.getNetworkConfig()), Preconditions.checkNotNullFromComponent(componentImpl.context.getStorage()), Preconditions.checkNotNullFromComponent(componentImpl.context.getDeepLinkRouter()));

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
