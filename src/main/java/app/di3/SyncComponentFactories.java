package app.di3;

import app.brararia.BraraRiaPresenter;
import app.brararia.PriceSubscriptionsViewModel;
import brararia.list.BraraRiaListFragment;
import brararia.list.BraraRiaListFragmentInjector;

public final class SyncComponentFactories {
    public static Component.Factory factory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements Component.Factory {
        @Override
        public Component create(Dependencies dependencies) {
            qe.d_2.a(dependencies);
            return new ComponentImpl(dependencies);
        }
    }

    private static final class ComponentImpl implements Component {
        private final Dependencies context;

        private final ComponentImpl componentImpl = this;

        /**
         * firstProvider is handed to the fragment without wrapping, and case 0 runs new on every
         * get(). secondProvider is passed through qe.b_2.a first.
         */
        private xf.a_2<BraraRiaPresenter> firstProvider;

        private xf.a_2<PriceSubscriptionsViewModel> secondProvider;

        /**
         * The context parameter is not read here. The providers reach it later through
         * componentImpl.context inside get().
         */
        private void initialize(final Dependencies context) {
            this.firstProvider = new SwitchingProvider<>(componentImpl, 0);
            this.secondProvider = new SwitchingProvider<>(componentImpl, 1);
        }

        @Override
        public void inject(BraraRiaListFragment target) {
            injectMembers(target);
        }

        /**
         * The presenter is injected before the view model. The same instance is returned after
         * both are set.
         */
        private BraraRiaListFragment injectMembers(BraraRiaListFragment instance) {
            BraraRiaListFragmentInjector.injectPresenter(instance, firstProvider);
            BraraRiaListFragmentInjector.injectViewModel(instance, qe.b_2.a(secondProvider));
            return instance;
        }

        private ComponentImpl(Dependencies contextParam) {
            this.context = contextParam;
            initialize(contextParam);
        }

        private static final class SwitchingProvider<T> implements xf.a_2<T> {
            private final ComponentImpl componentImpl;

            private final int id;

            SwitchingProvider(ComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    case 0:
                        return (T) new BraraRiaPresenter(qe.d_2.c(componentImpl.context.getPaymentRepository()), qe.d_2.c(componentImpl.context.getLogger()), qe.d_2.c(componentImpl.context.getNotificationRepository()), qe.d_2.c(componentImpl.context.getStorage()), qe.d_2.c(componentImpl.context.getSearchRepository()), qe.d_2.c(componentImpl.context.getSearchSession()), qe.d_2.c(componentImpl.context.getNetworkConfig()));

                    case 1:
                        return (T) new PriceSubscriptionsViewModel(qe.d_2.c(componentImpl.context.getPaymentRepository()), qe.d_2.c(componentImpl.context.getFeatureFlags2()), qe.d_2.c(componentImpl.context.getNotificationRepository()), qe.d_2.c(componentImpl.context.getResourceProvider()), qe.d_2.c(componentImpl.context.getNetworkConfig()), qe.d_2.c(componentImpl.context.getStorage()), qe.d_2.c(componentImpl.context.getDeepLinkRouter()));

                    default:
                        // An id with no case fails with AssertionError carrying that id. A new
                        // provider needs both a case here and an id in initialize.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
