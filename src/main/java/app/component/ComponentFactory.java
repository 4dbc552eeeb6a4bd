/*
 * Builds a dependency-injection component that supplies PrireRaFragment with a factory for
 * InformationViewModel. builder() returns a factory whose create checks the FeatureDeps and wraps
 * them in ComponentImpl. attach then injects one cached InformationViewModel.Factory into the
 * fragment. Each create call on that factory builds a new view model from the screen params plus
 * three dependencies read from FeatureDeps.
 */
package app.component;

import ru.zenvinex.itinerary.navigation.SmartScreenParams;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import prirera.InformationViewModel;
import prirera.InjectionHelper;
import prirera.PrireRaFragment;
import javax.inject.Provider;

public final class ComponentFactory {
    public static FeatureComponent.FeatureComponentFactory builder() {
        return new ComponentBuilderImpl();
    }

    private static final class ComponentImpl implements FeatureComponent {
        private final FeatureDeps module;
        private final ComponentImpl self;
        /**
         * Wrapped in SingleCheck, so after its first get the same factory instance is returned for
         * every later attach on this component.
         */
        private Provider<InformationViewModel.Factory> builderProvider;

        private ComponentImpl(FeatureDeps module) {
            this.self = this;
            this.module = module;
            this.initialize(module);
        }

        private void initialize(FeatureDeps module) {
            this.builderProvider = SingleCheck.provider(new ProviderImpl<>(this.self, 0));
        }

        @Override
        public void attach(PrireRaFragment fragment) {
            this.injectMembers(fragment);
        }

        private PrireRaFragment injectMembers(PrireRaFragment fragment) {
            // The first attach builds the factory through ProviderImpl id 0, and later attaches
            // reuse it.
            InjectionHelper.inject(fragment, this.builderProvider.get());
            return fragment;
        }

        private static final class ProviderImpl<T> implements Provider<T> {
            private final ComponentImpl component;
            private final int providerId;

            ProviderImpl(ComponentImpl component, int providerId) {
                this.component = component;
                this.providerId = providerId;
            }

            // Each provider id maps to one binding; only id 0 exists.
            @Override
            public T get() {
                if (this.providerId == 0) {
                    return (T) new InformationViewModel.Factory() {
                        @Override
                        public InformationViewModel create(SmartScreenParams event) {
                            // The three dependencies are fetched from FeatureDeps on each create
                            // call, not when the factory is built; a null from any getter makes
                            // checkNotNullFromComponent throw.
                            return new InformationViewModel(event, Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(component).getRemoteConfigSource()), Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(component).getAnalytics()), Preconditions.checkNotNullFromComponent(ComponentImpl.getModule(component).getRepository()));
                        }
                    };
                }
                // Any id other than 0 fails with an AssertionError carrying that id.
                throw new AssertionError(this.providerId);
            }
        }

        private static FeatureDeps getModule(ComponentImpl component) {
            return component.module;
        }
    }

    private static final class ComponentBuilderImpl implements FeatureComponent.FeatureComponentFactory {
        @Override
        public FeatureComponent create(FeatureDeps deps) {
            // Null deps are rejected here, before a component is built.
            Preconditions.checkNotNull(deps);
            return new ComponentImpl(deps);
        }
    }
}
